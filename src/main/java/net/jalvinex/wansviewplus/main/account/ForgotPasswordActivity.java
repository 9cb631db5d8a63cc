/*
 * Lets a user reset a forgotten password by entering an email and a new password, and checks both
 * locally before calling the server. Both fields share the activity as text watcher, so each
 * keystroke re-runs updateButtonState, which enables the reset button and colours the password
 * hint. A tap on the button goes through onClickView to resetPassword, which on success hands the
 * email, the new password and the value 2 to SignupVerifyActivity and closes this screen.
 */
package net.jalvinex.wansviewplus.main.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.tools.EmailChecker;
import net.jalvinex.wansviewplus.util.ToastUtil;

public class ForgotPasswordActivity extends BaseTittleActivity implements TextWatcher {

    private MaterialEditText userNameInput;
    private MaterialEditText passwordInput;
    private Button resetButton;
    private TextView passwordHintView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initListener() {
        // Uses resetButton, which is assigned in initView, so initView must have run before this.
        resetButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        MyToolbar myToolbar = this.getToolbar();
        if(myToolbar != null){
            myToolbar.setTittle(getResources().getString(R.string.login_reset_password_nav));
            myToolbar.setLeftImg(R.mipmap.ic_back);
        }
        userNameInput = (MaterialEditText)findViewById(R.id.editText_userName);
        passwordInput = (MaterialEditText) findViewById(R.id.editText_password);
        resetButton = (Button)findViewById(R.id.btn_reset);
        passwordHintView = (TextView) findViewById(R.id.tv_password_hint);
    }

    @Override
    protected void initData() {
        // One watcher serves both fields, so editing either one re-evaluates the button and the
        // hint together.
        userNameInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.btn_reset:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void resetPassword(){
        final String email = userNameInput.getText().toString();
        final String password = passwordInput.getText().toString();
        // The email is checked first; an invalid email shows the field error and returns before
        // the password is looked at, so each tap reports only one problem.
        if(!EmailChecker.isValidEmail(email)){
            userNameInput.setError(getResources().getString(R.string.login_enter_correct_email));
            return;
        }
        if(!EmailChecker.isValidPassword(password)){
            // The hint turns red and shakes sideways through thirteen keyframes: 0, 10, 0, -10
            // pixels three times, then a final 0. Over 500 ms, each step takes about 42 ms.
            passwordHintView.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
            ObjectAnimator
                    .ofFloat(passwordHintView, "translationX", 0, 10, 0, -10, 0, 10, 0, -10, 0,10,0,-10,0)
                    .setDuration(500)
                    .start();
            return;
        }

        // The "FORGOT" tag ties this progress dialog to the dismiss calls in both callbacks; the
        // timeout comes from the shared http_timeout resource.
        progressDialogManager.showWithTimeout("FORGOT", this, getResources().getInteger(R.integer.http_timeout));
        new UserApiUnit(this).forgotPassword(email, password, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismiss("FORGOT", 0);
                // The new password travels to the verification screen with the email, and this
                // screen finishes so back navigation skips it.
                SignupVerifyActivity.start(ForgotPasswordActivity.this, email, password, 2);
                ForgotPasswordActivity.this.finish();
            }

            @Override
            public void onFail(int code, String err) {
                progressDialogManager.dismiss("FORGOT", 0);
                // The server's error text is shown unchanged in a snackbar over the content view,
                // and the entered values stay for another try.
                ToastUtil.showSnackbar(getContentView(),err);
            }
        });
    }

    private void updateButtonState(){
        // The button is enabled only while both fields hold at least one character; the content
        // itself is validated later, on tap.
        if(userNameInput.getText().length() == 0 || passwordInput.getText().length() == 0){
            resetButton.setEnabled(false);
        } else {
            resetButton.setEnabled(true);
        }
        // The hint colour tracks password validity live: gray once the password is valid, red
        // otherwise.
        if(EmailChecker.isValidPassword(passwordInput.getText().toString())) {
            passwordHintView.setTextColor(getResources().getColor(R.color.gray_third));
        } else {
            passwordHintView.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
