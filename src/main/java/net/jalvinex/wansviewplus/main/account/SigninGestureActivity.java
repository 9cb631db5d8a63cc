package net.jalvinex.wansviewplus.main.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivitySigninGestureBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.SignInMoreDialog;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.customview.lockgesture.LockGestureLayout;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.PreferenceStore;

/**
 * Quick sign-in with the gesture pattern set in ModifyGestureActivity. A matching pattern opens
 * home; after the allowed tries, or through "more", the user signs in with the password again.
 */
public class SigninGestureActivity extends BaseTittleActivity {
    private static final int MAX_TIMES = 5;

    private ActivitySigninGestureBinding binding;
    private String account;

    public static void start(Context context, String account) {
        Intent starter = new Intent(context, SigninGestureActivity.class);
        starter.putExtra("account", account);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin_gesture;
    }

    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initView() {
        binding = ActivitySigninGestureBinding.bind(getContentView());
        account = getIntent().getStringExtra("account");
        binding.tvUserName.setText(account);
    }

    @Override
    protected void initData() {
        binding.lockGestureLayout.setTimes(MAX_TIMES);
        binding.lockGestureLayout.setFirst(false);
        binding.lockGestureLayout.setTmpPassword(UserSession.getInstance().getGesture());
    }

    @Override
    protected void initListener() {
        binding.tvMore.setOnClickListener(this);
        binding.lockGestureLayout.setLockGestureResultListenner(new LockGestureLayout.OnLockGestureResultListener() {
            @Override
            public void onSuccess(String password) {
                startActivity(new Intent(SigninGestureActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onLimitReached() {
                // Too many wrong patterns: the gesture is switched off and the password is asked.
                PreferenceStore.getInstance(SigninGestureActivity.this, "ACCOUNT").put("USE_GESTURE" + account, false);
                signinWithPassword();
            }

            @Override
            public void onError(int times) {
                binding.tvHint.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                binding.tvHint.setText(getString(R.string.me_security_set_gesture_fail));
            }
        });
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.tv_more) {
            showMoreDialog();
        }
    }

    /**
     * The same choices as the other quick sign-in screen: network diagnosis, or password sign-in.
     */
    private void showMoreDialog() {
        SignInMoreDialog moreDialog = new SignInMoreDialog(this);
        moreDialog.setListener(new SignInMoreDialog.SignInMoreListener() {
            @Override
            public void onFirstClick() {
                DiagnosedActivity.start(SigninGestureActivity.this, 2);
            }

            @Override
            public void onSecondClick() {
                signinWithPassword();
            }
        });
        moreDialog.show();
    }

    private void signinWithPassword() {
        SigninActivity.Companion.launch(this, account, true);
        finish();
    }
}
