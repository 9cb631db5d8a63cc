package net.jalvinex.wansviewplus.main.account;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;
import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBinding;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Getting in and out: a wrong password, signing up and resetting a password with the code the cloud mails, logging
 * out and deleting the account (the first launch's consent and guide are StartOffersTest's). Each ends where the user
 * sees the outcome.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void wrongPasswordIsShownOnThePasswordField() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/wrong-password"));
        host.launch();
        Activity signin = host.follow(20_000, is("SigninActivity"));
        ActivitySigninBinding form = submit(signin, "owner@example.com", "not-the-password");
        host.follow(10_000, a -> form.phoneEditText.getError() != null);
        assertEquals("wrong password", String.valueOf(form.phoneEditText.getError()));
        assertEquals("SigninActivity", host.current().getClass().getSimpleName());
        assertFalse(UserSession.getInstance().isSessionValid());
    }

    /** Sign-up: the form, the code the cloud mails, the success screen, then a sign-in with the new account. */
    @Test
    public void signsUpWithTheMailedCodeAndSignsIn() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/signup"));
        host.launch();
        Activity signin = host.follow(20_000, is("SigninActivity"));
        form(signin).signUp.performClick();
        Activity signup = host.follow(5_000, is("SignupActivity"));
        type(signup.findViewById(R.id.editText_userBane), "new@example.com");
        type(signup.findViewById(R.id.editText_password), "newpass123");
        ((CompoundButton) signup.findViewById(R.id.cb_agree)).setChecked(true);
        host.tap(R.id.btn_next, 10_000, is("SignupVerifyActivity"));

        type(host.current().findViewById(R.id.vc_email_code), cloud.verificationCode("new@example.com"));
        Activity done = host.follow(10_000, is("ActiveSuccessActivity"));
        assertEquals("ActiveSuccessActivity", done.getClass().getSimpleName());
        signin = host.tap(R.id.btn_sign_in, 5_000, is("SigninActivity"));
        assertEquals("new@example.com", form(signin).passwordEditText.getText().toString());
        submit(signin, "new@example.com", "newpass123");
        assertEquals("HomeActivity", host.follow(20_000, is("HomeActivity")).getClass().getSimpleName());
        assertEquals("new@example.com", UserSession.getInstance().getUsername());
    }

    /** Forgot password: a new password and the mailed code, then the new password signs in. */
    @Test
    public void resetsAForgottenPasswordWithTheMailedCode() throws Exception {
        cloud.addAccount("forgetful@example.com", "oldpass123");
        StartHost host = new StartHost(new File("target/account-jobs/reset"));
        host.launch();
        Activity signin = host.follow(20_000, is("SigninActivity"));
        form(signin).textView15.performClick();
        Activity forgot = host.follow(5_000, is("ForgotPasswordActivity"));
        type(forgot.findViewById(R.id.editText_userName), "forgetful@example.com");
        type(forgot.findViewById(R.id.editText_password), "newpass123");
        host.tap(R.id.btn_reset, 10_000, is("SignupVerifyActivity"));

        type(host.current().findViewById(R.id.vc_email_code), cloud.verificationCode("forgetful@example.com"));
        signin = host.follow(10_000, is("SigninActivity"));
        assertEquals("forgetful@example.com", form(signin).passwordEditText.getText().toString());
        submit(signin, "forgetful@example.com", "newpass123");
        assertEquals("HomeActivity", host.follow(20_000, is("HomeActivity")).getClass().getSimpleName());
    }

    /** Me › log out: the session ends and the sign-in screen opens. */
    @Test
    public void logsOutFromMe() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/logout"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.tab(home, 3).findViewById(R.id.rl_logout).performClick();
        host.follow(1_000, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        Activity signin = host.follow(10_000, is("SigninActivity"));
        assertEquals("SigninActivity", signin.getClass().getSimpleName());
        assertFalse(UserSession.getInstance().isSessionValid());
    }

    /** Me › security › delete: after the password and the confirmation the account is gone from the cloud. */
    @Test
    public void deletesTheAccountFromSecurity() throws Exception {
        cloud.addAccount("leaving@example.com", "bye12345");
        StartHost host = new StartHost(new File("target/account-jobs/delete"));
        FragmentActivity home = (FragmentActivity) host.signIn("leaving@example.com", "bye12345", "Me nav");
        host.tab(home, 3).findViewById(R.id.rl_security).performClick();
        host.follow(2_000, is("SecurityActivity"));
        Activity logoff = host.tap(R.id.rl_logOff, 2_000, is("LogoffActivity"));
        assertEquals("leaving@example.com", ((TextView) logoff.findViewById(R.id.et_email)).getText().toString());
        type(logoff.findViewById(R.id.et_pwd), "bye12345");
        host.tap(R.id.btn_logoff, 1_000, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Activity signin = host.follow(10_000, is("SigninActivity"));

        ActivitySigninBinding form = submit(signin, "leaving@example.com", "bye12345");
        host.follow(10_000, a -> form.phoneEditText.getError() != null);
        assertEquals("account does not exist", String.valueOf(form.phoneEditText.getError()));
    }

    /** A phone account binds an email from Me › security: the cloud mails a code, and the email then signs in. */
    @Test
    public void bindsAnEmailToAPhoneAccount() throws Exception {
        cloud.addAccount("00015551234567", "phonepass1");
        StartHost host = new StartHost(new File("target/account-jobs/bind-email"));
        host.launch();
        form(host.follow(20_000, is("SigninActivity"))).phoneSigninText.performClick();
        Activity phone = host.follow(5_000, is("SigninPhoneActivity"));
        ActivitySigninPhoneBinding phoneForm = DataBindingUtil.findBinding(
                ((ViewGroup) phone.findViewById(android.R.id.content)).getChildAt(0));
        phoneForm.phoneEditText.setText("5551234567");
        phoneForm.passwordEditText.setText("phonepass1");
        phoneForm.loginButton.performClick();
        FragmentActivity home = (FragmentActivity) host.follow(20_000, is("HomeActivity"));

        host.tab(home, 3).findViewById(R.id.rl_security).performClick();
        host.follow(2_000, is("SecurityActivity"));
        Activity bind = host.tap(R.id.rl_email, 2_000, is("BoundEmailActivity"));
        type(bind.findViewById(R.id.editText_email), "phone.owner@example.com");
        ((CompoundButton) bind.findViewById(R.id.cb_agree)).setChecked(true);
        Activity password = host.tap(R.id.btn_bind_it, 10_000, is("BoundEmailPasswordActivity"));
        type(password.findViewById(R.id.editText_password), "mailpass12");
        Activity verify = host.tap(R.id.btn_bind_it, 10_000, is("BoundVerifyActivity"));
        type(verify.findViewById(R.id.vc_email_code), cloud.verificationCode("phone.owner@example.com"));
        Activity done = host.follow(10_000, is("ActiveSuccessActivity"));
        assertTrue(StartHost.texts(done.getWindow().getDecorView()).contains(done.getString(R.string.me_complete_success)));

        // The email and its password now sign in to the same account.
        net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().logout();
        Activity signin = host.follow(10_000, is("SigninActivity"));
        submit(signin, "phone.owner@example.com", "mailpass12");
        assertEquals("HomeActivity", host.follow(20_000, is("HomeActivity")).getClass().getSimpleName());
    }

    private static ActivitySigninBinding form(Activity signin) {
        return DataBindingUtil.findBinding(((ViewGroup) signin.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Fills the sign-in form (the e-mail in passwordEditText, the password in phoneEditText) and taps sign in. */
    private static ActivitySigninBinding submit(Activity signin, String email, String password) {
        ActivitySigninBinding form = form(signin);
        form.phoneEditText.setError(null);
        form.passwordEditText.setText(email);
        form.phoneEditText.setText(password);
        form.signinButton.performClick();
        return form;
    }

    /** Types into a field, or into the field inside a view (the code boxes). */
    private static void type(View view, String text) {
        EditText field = field(view);
        if (field == null) throw new IllegalStateException("no field in " + view);
        field.setText(text);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }
}
