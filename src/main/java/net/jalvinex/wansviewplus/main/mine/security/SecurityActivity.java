package net.jalvinex.wansviewplus.main.mine.security;

import android.content.Intent;
import android.view.View;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivitySecurityBinding;
import net.jalvinex.wansviewplus.main.account.ForgotPasswordActivity;
import net.jalvinex.wansviewplus.main.account.LogoffActivity;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

/**
 * Account and security, opened from the Me tab: the bound email, password reset, the gesture
 * pattern, quick sign-in (gesture or fingerprint) and deleting the account (by password for an
 * email account, through the third-party sign-in otherwise).
 */
public class SecurityActivity extends BaseTittleActivity {
    private ActivitySecurityBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null) {
            myToolbar.setTittle(getResources().getString(R.string.me_security));
            myToolbar.setLeftImg(R.mipmap.ic_back);
        }
        binding = ActivitySecurityBinding.bind(getContentView());
        binding.rlRegion.setVisibility(View.GONE);
        binding.llBoundPhone.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        binding.rlEmail.setOnClickListener(this);
        binding.rlChangePassword.setOnClickListener(this);
        binding.rlSetGesture.setOnClickListener(this);
        binding.itemQuickLogin.setOnClickListener(this);
        binding.rlLogOff.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean hasEmail = UserSession.getInstance().hasEmail();
        binding.tvEmailValue.setText(hasEmail ? UserSession.getInstance().getUsername() : "");
        binding.viewEmailRedShape.setVisibility(hasEmail ? View.GONE : View.VISIBLE);
        binding.rlChangePassword.setVisibility(UserSession.getInstance().isEmailLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.rl_email) {
            if (!UserSession.getInstance().hasEmail()) {
                BoundEmailActivity.Companion.launch(this, false);
            }
        } else if (id == R.id.rl_changePassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (id == R.id.rl_setGesture) {
            ModifyGestureActivity.start(this);
        } else if (id == R.id.itemQuickLogin) {
            QuickLoginSettingActivity.Companion.start(this);
        } else if (id == R.id.rl_logOff) {
            if (UserSession.getInstance().isThirdLogin()) {
                startActivity(new Intent(this, DeleteAccountActivity.class));
            } else {
                startActivity(new Intent(this, LogoffActivity.class));
            }
        }
    }
}
