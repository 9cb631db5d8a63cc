package net.jalvinex.wansviewplus.main.account;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneOneBinding;
import net.jalvinex.wansviewplus.databinding.ActivityCountryCodeBinding;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;
import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBinding;
import net.jalvinex.wansviewplus.databinding.ActivitySigninTwiceBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.MergeAccountDialog;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Getting in and out as a user does it from the launcher, one test a job: e-mail, phone and Google sign-in, e-mail and
 * phone sign-up, password reset, the gesture sign-in, the remembered account's sign-in once the cloud ended its session,
 * binding an e-mail, logging out and deleting the account (a Google one too).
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
    public void signsInByEmailAfterAWrongPassword() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/email-signin"));
        host.launch();
        ActivitySigninBinding form = binding(host.follow(20_000, is("SigninActivity")));
        host.type(form.passwordEditText, "owner@example.com");
        host.type(form.phoneEditText, "not-the-password");
        host.tap(form.signinButton, 10_000, a -> form.phoneEditText.getError() != null);
        assertEquals("wrong password", String.valueOf(form.phoneEditText.getError()));
        assertFalse(UserSession.getInstance().isSessionValid());

        host.type(form.phoneEditText, "secret1");
        host.tap(form.signinButton, 20_000, home("K3C"));
        assertEquals("owner@example.com", UserSession.getInstance().getUsername());
    }

    /** A password with letters beyond ASCII signs in: the app hashes all of its UTF-8 bytes, as the cloud does. */
    @Test
    public void signsInByEmailWithAnAccentedPassword() throws Exception {
        cloud.addAccount("accented@example.com", "p\u00e4ssw\u00f6rt1");
        StartHost host = new StartHost(new File("target/account-jobs/accented-password"));
        Activity home = host.signIn("accented@example.com", "p\u00e4ssw\u00f6rt1", "Me nav");
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        assertEquals("accented@example.com", UserSession.getInstance().getUsername());
    }

    /**
     * The phone screen's country picker: a United Kingdom number signs in under +44; Home then asks the account, which
     * has no e-mail, to complete it, and the prompt's confirm opens the e-mail binding.
     */
    @Test
    public void signsInByPhoneWithAnotherCountryCode() throws Exception {
        cloud.addAccount("00447700900123", "phonepass1");
        StartHost host = new StartHost(new File("target/account-jobs/phone-signin"));
        ActivitySigninPhoneBinding phone = phoneSignin(host);
        Activity picker = host.tap(phone.verifyCodeEditText, 5_000, is("CountryCodeActivity"));
        host.type(AccountJobsTest.<ActivityCountryCodeBinding>binding(picker).searchEditText, "Kingdom");
        host.follow(3_000, a -> shown(a, "United Kingdom") != null);
        host.tap((View) shown(picker, "United Kingdom").getParent(), 5_000, is("SigninPhoneActivity"));
        host.follow(1_000, a -> "+ 44".equals(phone.verifyCodeEditText.getText().toString()));
        assertEquals("+ 44", phone.verifyCodeEditText.getText().toString());

        host.type(phone.phoneEditText, "7700900123");
        host.type(phone.passwordEditText, "phonepass1");
        host.tap(phone.loginButton, 20_000, home("Me nav"));
        assertEquals("00447700900123", UserSession.getInstance().getUsername());
        host.tap(completePrompt(host).findViewById(R.id.btn_formatting), 5_000, is("BoundEmailActivity"));
        assertEquals("BoundEmailActivity", host.current().getClass().getSimpleName());
    }

    /** Me names a phone account by its number, less the leading country code (+1) only: "0001" further on stays. */
    @Test
    public void meShowsAPhoneNumberThatRepeatsItsCountryCode() throws Exception {
        cloud.addAccount("00015550001234", "phonepass1");
        StartHost host = new StartHost(new File("target/account-jobs/phone-name"));
        ActivitySigninPhoneBinding phone = phoneSignin(host);
        host.type(phone.phoneEditText, "5550001234");
        host.type(phone.passwordEditText, "phonepass1");
        FragmentActivity home = (FragmentActivity) host.tap(phone.loginButton, 20_000, home("Me nav"));
        host.tap(completePrompt(host).findViewById(R.id.btn_cancel), 1_000, null);
        View me = host.tab(home, 3);
        assertEquals("5550001234", ((TextView) me.findViewById(R.id.tv_account)).getText().toString());
    }

    /**
     * The Google icon of the phone screen: the user picks the Google account, and the cloud signs it in. Me › Security ›
     * delete asks Google for the account again: another account picked is refused, naming the signed-in one; with that
     * one the account is deleted, gone from the cloud, and sign-in opens.
     */
    @Test
    public void signsInWithGoogleThenDeletesTheAccountAfterPickingAnotherOne() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/google"));
        ActivitySigninPhoneBinding phone = phoneSignin(host);
        Activity screen = host.current();
        host.tap(phone.phoneClearIcon, 1_000, null);
        // The Google sign-in sheet (outside the app) hands back the account the user picked.
        ShadowActivity.IntentForResult sheet = shadowOf(screen).getNextStartedActivityForResult();
        String googleId = sheet.intent.getStringExtra("id");
        shadowOf(screen).receiveResult(sheet.intent, Activity.RESULT_OK, sheet.intent);
        Activity home = host.follow(20_000, home("Me nav"));
        assertTrue(UserSession.getInstance().isSessionValid());
        assertTrue(cloud.hasAccount(googleId));

        security(host, home);
        Activity delete = host.tap(R.id.rl_logOff, 2_000, is("DeleteAccountActivity"));
        host.follow(1_000, null);
        host.saveCurrent();
        composeTap(host, delete, delete.getString(R.string.delete_account_confirm));
        sheet = shadowOf(delete).getNextStartedActivityForResult();
        Intent other = new Intent(sheet.intent).putExtra("id", "100000000000000000002").putExtra("email", "other@example.com");
        shadowOf(delete).receiveResult(sheet.intent, Activity.RESULT_OK, other);
        host.follow(2_000, null);
        assertEquals(delete.getString(R.string.N9, AccountManager.INSTANCE.getCurrentAccount()), ShadowToast.getTextOfLatestToast());
        assertTrue("the account stays", cloud.hasAccount(googleId));

        composeTap(host, delete, delete.getString(R.string.delete_account_confirm));
        sheet = shadowOf(delete).getNextStartedActivityForResult();
        shadowOf(delete).receiveResult(sheet.intent, Activity.RESULT_OK, sheet.intent);
        host.follow(10_000, is("SigninActivity"));
        assertEquals("SigninActivity", host.current().getClass().getSimpleName());
        assertFalse("the account is gone from the cloud", cloud.hasAccount(googleId));
    }

    /**
     * The cloud ends the session (the account signed in elsewhere): the user's next call to the account host (pulling
     * Home's list) brings sign-in with the account kept, and the next start asks only its password, refusing a wrong one.
     */
    @Test
    public void aSessionTheCloudEndsSignsOutKeepingTheAccountThenTheNextStartAsksItsPassword() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/session-ended"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        cloud.endSessions("owner@example.com");
        pull(host, home.findViewById(R.id.refresh_layout));
        ActivitySigninBinding form = binding(host.follow(10_000, is("SigninActivity")));
        assertEquals("the account is kept", "owner@example.com", form.passwordEditText.getText().toString());
        assertTrue("the user is told why", ShadowToast.getTextOfLatestToast().contains("token invalid or expired"));

        restart(host);
        Activity twice = host.follow(20_000, is("SigninTwiceActivity"));
        host.saveCurrent();
        ActivitySigninTwiceBinding again = ActivitySigninTwiceBinding.bind(((BaseTittleActivity) twice).getContentView());
        assertEquals("owner@example.com", StartHost.seen(again.tvUserName).getText().toString());
        host.type(again.editTextPassword, "not-it");
        host.tap(again.btnSignin, 10_000, a -> StartHost.texts(a.getWindow().getDecorView()).contains("wrong password"));
        assertTrue("the wrong password is refused", StartHost.texts(twice.getWindow().getDecorView()).contains("wrong password"));
        assertFalse(UserSession.getInstance().isSessionValid());
        host.type(again.editTextPassword, "secret1");
        host.tap(again.btnSignin, 20_000, home("K3C"));
        assertTrue(UserSession.getInstance().isSessionValid());
    }

    /** Sign-up by e-mail: a wrong code is refused, the mailed one activates, and the new account signs in. */
    @Test
    public void signsUpByEmailWithTheMailedCodeAfterAWrongCode() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/email-signup"));
        Activity verify = emailSignup(host, "new@example.com", "newpass123");
        TextView code = codeField(verify);
        host.type(code, "000000");
        host.follow(5_000, a -> verify.findViewById(R.id.tv_error_code).isShown());
        assertEquals("wrong verification code", ((TextView) verify.findViewById(R.id.tv_error_code)).getText().toString());
        host.type(code, cloud.verificationCode("new@example.com"));
        host.follow(10_000, is("ActiveSuccessActivity"));
        // Its close icon leads on to sign-in, as its button does.
        ActivitySigninBinding form = binding(host.tap(R.id.rl_right, 5_000, is("SigninActivity")));
        assertEquals("new@example.com", form.passwordEditText.getText().toString());
        host.type(form.phoneEditText, "newpass123");
        host.tap(form.signinButton, 20_000, home("Me nav"));
        assertEquals("new@example.com", UserSession.getInstance().getUsername());
    }

    /**
     * Sign-up by phone from the verify screen's link: step one takes the number and the texted code, step two (which
     * has the code texted) the password; the new number then signs in.
     */
    @Test
    public void signsUpByPhoneWithTheTextedCodeThenSignsIn() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/phone-signup"));
        ActivitySigninPhoneBinding phone = phoneSignup(host, "phone.first@example.com", false, "5550100200", "00015550100200");
        host.type(phone.passwordEditText, "phonepass9");
        host.tap(phone.loginButton, 20_000, home("Me nav"));
        assertEquals("00015550100200", UserSession.getInstance().getUsername());
    }

    /**
     * Sign-up by phone with a country other than the phone's (United Kingdom): the sign-in screen it ends on keeps that
     * country's code, and the new number signs in under it.
     */
    @Test
    public void signsUpByPhoneWithAnotherCountryCodeThenSignsIn() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/phone-signup-country"));
        ActivitySigninPhoneBinding phone = phoneSignup(host, "phone.second@example.com", true, "7700900124", "00447700900124");
        assertEquals("the picked country's code is kept", "+ 44", phone.verifyCodeEditText.getText().toString());
        host.type(phone.passwordEditText, "phonepass9");
        host.tap(phone.loginButton, 20_000, home("Me nav"));
        assertEquals("00447700900124", UserSession.getInstance().getUsername());
    }

    /**
     * From the verify screen's link, under the United Kingdom (+44) when {@code britain}, else the phone's own country (+1):
     * step one takes the number and the texted code, step two (which has the code texted) the password "phonepass9";
     * returns the phone sign-in screen it ends on, the number filled in.
     */
    private static ActivitySigninPhoneBinding phoneSignup(StartHost host, String email, boolean britain, String number,
            String username) throws Exception {
        emailSignup(host, email, "whatever12");
        ActivityAccountPhoneOneBinding one = binding(host.tap(R.id.tv_phone_sign_up, 5_000, is("AccountPhoneOneActivity")));
        host.follow(1_000, a -> one.secondEdit.getText().toString().contains("1"));
        if (britain) {
            Activity picker = host.tap(one.secondEdit, 5_000, is("CountryCodeActivity"));
            host.type(AccountJobsTest.<ActivityCountryCodeBinding>binding(picker).searchEditText, "Kingdom");
            host.follow(3_000, a -> shown(a, "United Kingdom") != null);
            host.tap((View) shown(picker, "United Kingdom").getParent(), 5_000, is("AccountPhoneOneActivity"));
            host.follow(1_000, a -> one.secondEdit.getText().toString().contains("44"));
        }
        host.type(one.thirdEdit, number);
        host.type(one.firstEdit, "123456");
        Activity two = host.tap(submit(one), 10_000, is("AccountPhoneTwoActivity"));
        host.tap(button(two, two.getString(R.string.login_get_verification_code)), 5_000,
                a -> cloud.verificationCode(username) != null);
        String texted = cloud.verificationCode(username);
        // Back to step one with the texted code.
        host.tap(((ViewGroup) ((ViewGroup) two.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0), 5_000,
                is("AccountPhoneOneActivity"));
        host.type(one.firstEdit, texted);
        two = host.tap(submit(one), 10_000, is("AccountPhoneTwoActivity"));
        host.type(field(two, two.getString(R.string.login_password)), "phonepass9");
        ActivitySigninPhoneBinding phone = binding(host.tap(lastOf(two), 10_000, is("SigninPhoneActivity")));
        host.follow(1_000, a -> number.equals(phone.phoneEditText.getText().toString()));
        return phone;
    }

    /**
     * Me › Security › change password: the mailed code puts the new password in force, the old one is refused. While
     * waiting for the mail the user opens the live chat with support (the verify screen's contact link).
     */
    @Test
    public void resetsThePasswordByEmailThenTheOldOneIsRefused() throws Exception {
        cloud.addAccount("forgetful@example.com", "oldpass123");
        StartHost host = new StartHost(new File("target/account-jobs/reset"));
        security(host, host.signIn("forgetful@example.com", "oldpass123", "Me nav"));
        Activity forgot = host.tap(R.id.rl_changePassword, 2_000, is("ForgotPasswordActivity"));
        host.type(forgot.findViewById(R.id.editText_userName), "forgetful@example.com");
        host.type(forgot.findViewById(R.id.editText_password), "newpass123");
        Activity verify = host.tap(R.id.btn_reset, 10_000, is("SignupVerifyActivity"));
        // Waiting for the mail, the user asks support by live chat, and comes back for the code.
        TextView tips = verify.findViewById(R.id.tv_send_again);
        tapLink(host, tips, link(tips, verify.getString(R.string.login_contact_us)));
        host.follow(2_000, is("ContactActivity"));
        Activity chat = host.tap(R.id.ll_contact_online, 2_000, is("CustomerServiceActivity"));
        host.saveCurrent();
        WebView page = chat.findViewById(R.id.webview);
        String url = loadedPage(chat, R.id.webview);
        String html;
        try (java.io.InputStream in = chat.getAssets().open(url.replace("file:///android_asset/", ""))) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue("the app's chat page takes the screen's calls", html.contains("window.jivo_api = {")
                && html.contains("setContactInfo: function") && html.contains("setUserToken: function"));
        // The host's web view runs no script: the page's report that it is ready is handed on as the page sends it.
        assertTrue("the page tells when it is ready", html.contains("report('chat.ready')"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jivoapi://chat.ready");
        String call = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue("the screen names the user to the page: " + call, call.matches("window\\.jivo_api\\.setUserToken\\(\"\\S+\"\\);"));
        host.tap(R.id.rl_left, 2_000, is("ContactActivity"));
        host.tap(R.id.rl_left, 2_000, is("SignupVerifyActivity"));
        host.type(codeField(verify), cloud.verificationCode("forgetful@example.com"));
        ActivitySigninBinding form = binding(host.follow(10_000, is("SigninActivity")));

        host.type(form.passwordEditText, "forgetful@example.com");
        host.type(form.phoneEditText, "oldpass123");
        host.tap(form.signinButton, 10_000, a -> form.phoneEditText.getError() != null);
        assertEquals("wrong password", String.valueOf(form.phoneEditText.getError()));
        host.type(form.phoneEditText, "newpass123");
        host.tap(form.signinButton, 20_000, home("Me nav"));
    }

    /** Me › Security › quick sign-in › gesture: a mismatched second draw starts over; the next start asks the pattern. */
    @Test
    public void setsAGestureAfterAMismatchedDrawThenSignsInWithIt() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/gesture"));
        security(host, host.signIn("owner@example.com", "secret1", "K3C"));
        host.tap(R.id.itemQuickLogin, 2_000, is("QuickLoginSettingActivity"));
        Activity set = host.tap(R.id.ua, 2_000, is("ModifyGestureActivity"));
        View pad = set.findViewById(R.id.lockGestureLayout);
        TextView hint = set.findViewById(R.id.tv_gesture_hint);
        draw(host, pad, 1, 2, 3, 5);
        assertEquals(set.getString(R.string.me_set_gesture_again), hint.getText().toString());
        draw(host, pad, 1, 2, 3, 6);
        assertEquals(set.getString(R.string.me_set_gesture), hint.getText().toString());
        draw(host, pad, 1, 4, 7, 8);
        draw(host, pad, 1, 4, 7, 8);
        host.follow(1_000, a -> set.isFinishing());
        assertTrue("the gesture is saved", set.isFinishing());

        restart(host);
        Activity gesture = host.follow(20_000, is("SigninGestureActivity"));
        draw(host, gesture.findViewById(R.id.lock_gesture_layout), 1, 2, 3, 5);
        assertEquals("SigninGestureActivity", host.follow(1_000, null).getClass().getSimpleName());
        draw(host, gesture.findViewById(R.id.lock_gesture_layout), 1, 4, 7, 8);
        host.follow(10_000, is("HomeActivity"));
        assertEquals("HomeActivity", host.current().getClass().getSimpleName());
    }

    /**
     * A phone account puts off Home's complete-account prompt and binds an e-mail from Me › Security: the cloud mails a
     * code, the user has it mailed again once the countdown ends, the second code binds, and the e-mail then signs in.
     */
    @Test
    public void bindsAnEmailToAPhoneAccountThenSignsInWithIt() throws Exception {
        cloud.addAccount("00015551234567", "phonepass1");
        StartHost host = new StartHost(new File("target/account-jobs/bind-email"));
        ActivitySigninPhoneBinding phone = phoneSignin(host);
        host.type(phone.phoneEditText, "5551234567");
        host.type(phone.passwordEditText, "phonepass1");
        host.tap(phone.loginButton, 20_000, home("Me nav"));
        Dialog prompt = completePrompt(host);
        host.tap(prompt.findViewById(R.id.btn_cancel), 1_000, null);
        assertFalse(prompt.isShowing());
        security(host, host.current());

        Activity bind = host.tap(R.id.rl_email, 2_000, is("BoundEmailActivity"));
        host.type(bind.findViewById(R.id.editText_email), "phone.owner@example.com");
        TextView terms = bind.findViewById(R.id.tv_terms);
        tapLink(host, terms, link(terms));
        Activity privacy = host.follow(5_000, is("AgreementActivity"));
        assertEquals(cloud.baseUrl() + "/terms/privacy.html", loadedPage(privacy));
        host.tap(R.id.rl_left, 5_000, is("BoundEmailActivity"));
        host.tap(R.id.cb_agree, 0, null);
        Activity password = host.tap(R.id.btn_bind_it, 10_000, is("BoundEmailPasswordActivity"));
        host.type(password.findViewById(R.id.editText_password), "mailpass12");
        Activity verify = host.tap(R.id.btn_bind_it, 10_000, is("BoundVerifyActivity"));
        String first = cloud.verificationCode("phone.owner@example.com");
        TextView openMail = verify.findViewById(R.id.tv_open_mail);
        host.follow(65_000, a -> link(openMail) != null);
        tapLink(host, openMail, link(openMail));
        host.follow(10_000, a -> !first.equals(cloud.verificationCode("phone.owner@example.com")));
        String second = cloud.verificationCode("phone.owner@example.com");
        assertFalse("the cloud mails a second code", first.equals(second));
        host.type(codeField(verify), second);
        Activity done = host.follow(10_000, is("ActiveSuccessActivity"));
        assertTrue(StartHost.texts(done.getWindow().getDecorView()).contains(done.getString(R.string.me_complete_success)));

        host.tap(R.id.btn_sign_in, 2_000, is("SecurityActivity"));
        host.current().onBackPressed();
        logOut(host, (FragmentActivity) host.follow(2_000, is("HomeActivity")));
        ActivitySigninBinding form = binding(host.current());
        host.type(form.passwordEditText, "phone.owner@example.com");
        host.type(form.phoneEditText, "mailpass12");
        host.tap(form.signinButton, 20_000, home("Me nav"));
        assertEquals("phone.owner@example.com", UserSession.getInstance().getUsername());
    }

    @Test
    public void logsOutFromMe() throws Exception {
        StartHost host = new StartHost(new File("target/account-jobs/logout"));
        logOut(host, (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C"));
        assertEquals("SigninActivity", host.current().getClass().getSimpleName());
        assertFalse(UserSession.getInstance().isSessionValid());
    }

    /** Logging out from Me leaves a camera shared with the account shared with it, and tells of no ended session. */
    @Test
    public void logsOutKeepingASharedCamera() throws Exception {
        cloud.addAccount("guest@example.com", "guest1234");
        cloud.addShare("K3C0A1B2C3D4", "guest@example.com");
        StartHost host = new StartHost(new File("target/account-jobs/logout-shared"));
        logOut(host, (FragmentActivity) host.signIn("guest@example.com", "guest1234", "K3C"));
        host.follow(2_000, null); // the answers still on their way
        assertEquals(List.of("guest@example.com"), cloud.shareReceivers("K3C0A1B2C3D4"));
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("token invalid"));
    }

    /** Me › Security › delete: a wrong password is refused; with the right one the account is gone from the cloud. */
    @Test
    public void deletesTheAccountFromSecurityAfterAWrongPassword() throws Exception {
        cloud.addAccount("leaving@example.com", "bye12345");
        StartHost host = new StartHost(new File("target/account-jobs/delete"));
        security(host, host.signIn("leaving@example.com", "bye12345", "Me nav"));
        Activity logoff = host.tap(R.id.rl_logOff, 2_000, is("LogoffActivity"));
        assertEquals("leaving@example.com", ((TextView) logoff.findViewById(R.id.et_email)).getText().toString());
        host.type(logoff.findViewById(R.id.et_pwd), "not-it");
        host.tap(R.id.btn_logoff, 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 5_000, null);
        assertTrue(cloud.hasAccount("leaving@example.com"));
        assertEquals("LogoffActivity", host.current().getClass().getSimpleName());

        host.type(logoff.findViewById(R.id.et_pwd), "bye12345");
        host.tap(R.id.btn_logoff, 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 10_000, is("SigninActivity"));
        assertFalse(cloud.hasAccount("leaving@example.com"));
    }

    // ---------------------------------------------------------------------------------------------------------------

    private static java.util.function.Predicate<Activity> home(String shown) {
        return a -> is("HomeActivity").test(a) && StartHost.texts(a.getWindow().getDecorView()).contains(shown);
    }

    private static <T extends androidx.databinding.ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** From the launcher to the phone sign-in screen through the sign-in screen's phone entry. */
    private static ActivitySigninPhoneBinding phoneSignin(StartHost host) throws IOException {
        host.launch();
        ActivitySigninBinding signin = binding(host.follow(20_000, is("SigninActivity")));
        return binding(host.tap(signin.phoneLoginText, 5_000, is("SigninPhoneActivity")));
    }

    /** From the launcher through the sign-in screen's sign-up link and form to the screen that takes the mailed code. */
    private static Activity emailSignup(StartHost host, String email, String password) throws IOException {
        host.launch();
        ActivitySigninBinding signin = binding(host.follow(20_000, is("SigninActivity")));
        Activity signup = host.tap(signin.signUp, 5_000, is("SignupActivity"));
        host.type(signup.findViewById(R.id.editText_userBane), email);
        host.type(signup.findViewById(R.id.editText_password), password);
        // The terms of service, the cloud's page, agreed to on their own screen, tick the box.
        Activity terms = host.tap(R.id.tv_terms, 5_000, is("TermsActivity"));
        assertEquals(cloud.baseUrl() + "/terms/agreement.html", loadedPage(terms));
        host.follow(1_000, null); // the user reads them
        host.tap(R.id.rl_right, 5_000, is("SignupActivity"));
        assertTrue("agreeing ticks the box", ((CompoundButton) signup.findViewById(R.id.cb_agree)).isChecked());
        return host.tap(R.id.btn_next, 10_000, is("SignupVerifyActivity"));
    }

    /** The system ends the app (Home only moves to the back on Back), and the user starts it again. */
    private static void restart(StartHost host) {
        while (host.current() != null) {
            host.current().finish();
            host.closeFinished();
        }
        host.launch();
    }

    /**
     * The user's finger pulls {@code list} down from its top by half the screen, and lets go. The spinner's move to its
     * place, at whose end the list refreshes, plays out as the host draws, not by Robolectric's animation runner (which
     * ends a view's animation without telling the view).
     */
    private static void pull(StartHost host, View list) throws IOException {
        ShadowView.setUseRealViewAnimations(true);
        try {
            float x = list.getWidth() / 2f;
            float distance = list.getRootView().getHeight() / 2f;
            for (int i = 0; i <= 10; i++) {
                host.touch(list, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 10 + distance * i / 10);
            }
            host.touch(list, MotionEvent.ACTION_UP, x, 10 + distance);
            host.follow(500, null);
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /**
     * The user's tap on the Compose button showing {@code word}, which must be placed with a size and turned on, as a
     * user sees it.
     */
    private static void composeTap(StartHost host, Activity screen, String word) throws IOException {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ViewRootForTest && view.isShown()) {
                java.util.ArrayDeque<SemanticsNode> nodes = new java.util.ArrayDeque<>();
                nodes.add(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode());
                while (!nodes.isEmpty()) {
                    SemanticsNode node = nodes.poll();
                    nodes.addAll(node.getChildren());
                    List<?> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                    if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || texts == null
                            || !texts.toString().contains(word)) continue;
                    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
                    assertTrue(word + " is shown with a size: " + bounds, node.getLayoutInfo().isPlaced()
                            && bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getTop() < view.getHeight());
                    assertFalse(word + " is turned on", node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
                    AccessibilityAction<Function0<Boolean>> click = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                    click.getAction().invoke();
                    host.follow(500, null);
                    return;
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no shown button " + word + " on " + screen);
    }

    /** Home › Me › Security. */
    private static Activity security(StartHost host, Activity home) throws IOException {
        View me = host.tab((FragmentActivity) home, 3);
        return host.tap(me.findViewById(R.id.rl_security), 2_000, is("SecurityActivity"));
    }

    /** Home › Me › log out, confirmed in the dialog; ends on the sign-in screen. */
    private static void logOut(StartHost host, FragmentActivity home) throws IOException {
        View me = host.tab(home, 3);
        host.tap(me.findViewById(R.id.rl_logout), 1_000, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.tap(dialog.findViewById(R.id.btn_logout), 10_000, is("SigninActivity"));
    }

    /** Home's prompt to complete an account that has no e-mail, as it shows once a phone account is signed in. */
    private static Dialog completePrompt(StartHost host) throws IOException {
        host.follow(10_000, a -> ShadowDialog.getLatestDialog() instanceof MergeAccountDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("Home asks to complete the account", prompt instanceof MergeAccountDialog && prompt.isShowing());
        assertTrue(StartHost.texts(prompt.getWindow().getDecorView())
                .contains(prompt.getContext().getString(R.string.dialog_complete_account_title)));
        return prompt;
    }

    /** The link a text shows in its own colour and takes taps on, or null while it shows none. */
    private static ClickableSpan link(TextView text) {
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        return links.length == 0 ? null : links[links.length - 1];
    }

    /** The link of {@code text} that shows {@code word}. */
    private static ClickableSpan link(TextView text, String word) {
        Spanned shown = (Spanned) text.getText();
        for (ClickableSpan span : shown.getSpans(0, text.length(), ClickableSpan.class)) {
            if (word.contentEquals(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)))) return span;
        }
        throw new AssertionError("no link " + word + " in " + shown);
    }

    /** The user's finger on the middle of {@code link} in {@code text}. */
    private static void tapLink(StartHost host, TextView text, ClickableSpan link) throws IOException {
        Spanned shown = (Spanned) text.getText();
        int start = shown.getSpanStart(link);
        int end = shown.getSpanEnd(link);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(start);
        float x = text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start)
                + (layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line))) / 2;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        host.touch(text, MotionEvent.ACTION_DOWN, x, y);
        host.touch(text, MotionEvent.ACTION_UP, x, y);
        host.follow(300, null);
    }

    /** The address the web page of {@code screen} loaded; the host's web view measures nothing, so only its place is checked. */
    private static String loadedPage(Activity screen) {
        return loadedPage(screen, R.id.webView);
    }

    private static String loadedPage(Activity screen, int id) {
        WebView page = screen.findViewById(id);
        assertTrue("the page is shown", page.isShown());
        return shadowOf(page).getLastLoadedUrl();
    }

    /** The field of the code boxes, where the typed code goes. */
    private static TextView codeField(Activity verify) {
        ViewGroup boxes = verify.findViewById(R.id.vc_email_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) return (TextView) boxes.getChildAt(i);
        }
        throw new AssertionError("no code field");
    }

    private static View submit(ActivityAccountPhoneOneBinding one) {
        ViewGroup root = (ViewGroup) one.getRoot();
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** The button at the foot of a phone sign-up step. */
    private static View lastOf(Activity step) {
        ViewGroup root = (ViewGroup) ((ViewGroup) step.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** The shown view on the screen whose text is {@code text}, or null. */
    private static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText()));
    }

    private static TextView button(Activity activity, String text) {
        TextView view = shown(activity, text);
        if (view == null) throw new AssertionError("no " + text + " on " + activity);
        return view;
    }

    private static TextView field(Activity activity, String hint) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof EditText
                && TextUtils.equals(hint, ((EditText) v).getHint()));
    }

    private static TextView find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws a pattern with the finger on the 3 x 3 pad through the points numbered 1 to 9, row by row. */
    private static void draw(StartHost host, View pad, int... points) throws IOException {
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - cell * 3) / 2f;
        float top = (pad.getHeight() - cell * 3) / 2f;
        float x = 0;
        float y = 0;
        for (int i = 0; i < points.length; i++) {
            x = left + cell * ((points[i] - 1) % 3) + cell / 2f;
            y = top + cell * ((points[i] - 1) / 3) + cell / 2f;
            host.touch(pad, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        host.touch(pad, MotionEvent.ACTION_UP, x, y);
        host.follow(300, null);
    }
}
