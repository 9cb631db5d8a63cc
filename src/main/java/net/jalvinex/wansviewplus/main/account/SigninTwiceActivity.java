package net.jalvinex.wansviewplus.main.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivitySigninTwiceBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.SignInMoreDialog;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.entity.SigninAccountInfo;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * Sign-in for a remembered account: only the password is asked. "More" offers the network
 * diagnosis or the full sign-in screen, "forgot" the password reset.
 */
public class SigninTwiceActivity extends BaseTittleActivity {
    private ActivitySigninTwiceBinding binding;
    private String account;

    public static void start(Context context, String account) {
        Intent starter = new Intent(context, SigninTwiceActivity.class);
        starter.putExtra("account", account);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin_twice;
    }

    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initView() {
        binding = ActivitySigninTwiceBinding.bind(getContentView());
        account = getIntent().getStringExtra("account");
        binding.tvUserName.setText(account);
    }

    @Override
    protected void initListener() {
        binding.btnSignin.setOnClickListener(this);
        binding.llForgot.setOnClickListener(this);
        binding.tvMore.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.btn_signin) {
            signin();
        } else if (id == R.id.ll_forgot) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (id == R.id.tv_more) {
            SignInMoreDialog moreDialog = new SignInMoreDialog(this);
            moreDialog.setListener(new SignInMoreDialog.SignInMoreListener() {
                @Override
                public void onFirstClick() {
                    DiagnosedActivity.start(SigninTwiceActivity.this, 2);
                }

                @Override
                public void onSecondClick() {
                    SigninActivity.Companion.launch(SigninTwiceActivity.this, account, false);
                    finish();
                }
            });
            moreDialog.show();
        }
    }

    private void signin() {
        String password = binding.editTextPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        progressDialogManager.showWithTimeout("SIGNIN", this, getResources().getInteger(R.integer.http_timeout));
        new UserApiUnit(this).signin(account, password, new ApiCallback<SigninBean>() {
            @Override
            public void onSuccess(SigninBean result) {
                progressDialogManager.dismiss("SIGNIN", 0);
                // The remembered account keeps its sign-in type; its new session is stored in
                // both account stores.
                SigninAccountInfo recent = UserSession.getInstance().getRecentAccount();
                int loginType = recent != null ? recent.getLoginType() : SigninAccountInfo.LOGIN_TYPE_EMAIL;
                UserSession.getInstance().saveAccount(loginType, account, password, result);
                AccountManager.INSTANCE.saveAccount(loginType, account, password, result);
                startActivity(new Intent(SigninTwiceActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onFail(int code, String err) {
                progressDialogManager.dismiss("SIGNIN", 0);
                ToastUtil.showSnackbar(getContentView(), err);
            }
        });
    }
}
