package net.jalvinex.wansviewplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program starts from its launcher as the start command runs it, shows the sign-in screen of a new install, signs
 * in there with an account the cloud stand-in holds, and reaches the home screen with that account's camera listed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    private static boolean is(Activity activity, String name) {
        return activity.getClass().getSimpleName().equals(name);
    }

    @Test
    public void signsInFromTheLauncherAndListsTheAccountsCamera() throws Exception {
        StartHost host = new StartHost(new File("target/start-test"));
        assertEquals("SplashActivity", host.launch().getClass().getSimpleName());

        Activity signin = host.follow(20_000, a -> is(a, "SigninActivity"));
        assertTrue("the sign-in screen opens, not " + signin, is(signin, "SigninActivity"));
        ActivitySigninBinding form = DataBindingUtil.findBinding(
                ((ViewGroup) signin.findViewById(android.R.id.content)).getChildAt(0));
        // The sign-in binding holds the e-mail in passwordEditText and the password in phoneEditText.
        host.type(form.passwordEditText, "owner@example.com");
        host.type(form.phoneEditText, "secret1");
        host.tap(form.signinButton, 0, null);

        Activity home = host.follow(20_000, a -> is(a, "HomeActivity")
                && StartHost.texts(a.getWindow().getDecorView()).contains("K3C"));
        host.saveCurrent();
        assertTrue("home opens, not " + home, is(home, "HomeActivity"));
        assertTrue(StartHost.texts(home.getWindow().getDecorView()).toString(),
                StartHost.texts(home.getWindow().getDecorView()).contains("K3C"));
    }
}
