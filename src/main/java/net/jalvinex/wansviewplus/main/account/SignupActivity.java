package net.jalvinex.wansviewplus.main.account;

import android.view.View;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.databinding.ActivitySignupBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.tools.EmailChecker;
import net.jalvinex.wansviewplus.util.ToastUtil;

/**
 * Email sign-up: checks the email and password on the device, asks the server to register, then
 * hands both values to the verification screen (type 1, registered but not active).
 */
public class SignupActivity extends BaseTittleActivity {
    private ActivitySignupBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null) {
            myToolbar.setTittle(getResources().getString(R.string.login_sign_up));
            myToolbar.setLeftImg(R.mipmap.ic_back);
        }
        binding = ActivitySignupBinding.bind(getContentView());
    }

    @Override
    protected void initListener() {
        binding.btnNext.setOnClickListener(this);
        binding.tvTerms.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_next) {
            signup();
        } else if (v.getId() == R.id.tv_terms) {
            TermsActivity.start(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            binding.cbAgree.setChecked(true);
        }
    }

    private void signup() {
        final String email = binding.editTextUserName.getText().toString();
        final String password = binding.editTextPassword.getText().toString();
        if (!EmailChecker.isValidEmail(email)) {
            binding.editTextUserName.setError(getResources().getString(R.string.login_enter_correct_email));
            return;
        }
        if (!EmailChecker.isValidPassword(password)) {
            binding.tvPasswordHint.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
            return;
        }
        if (!binding.cbAgree.isChecked()) {
            ToastUtil.showSnackbar(getContentView(), R.string.login_agreement_reading_tips);
            return;
        }
        progressDialogManager.showWithTimeout("SIGNUP", this, getResources().getInteger(R.integer.http_timeout));
        new UserApiUnit(this).resendSignupCode(email, password, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("SIGNUP", 0);
                SignupVerifyActivity.start(SignupActivity.this, email, password, 1);
                finish();
            }

            @Override
            public void onFail(int code, String err) {
                progressDialogManager.dismiss("SIGNUP", 0);
                ToastUtil.showSnackbar(getContentView(), err);
            }
        });
    }
}
