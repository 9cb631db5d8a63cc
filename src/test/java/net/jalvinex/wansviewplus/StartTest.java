package net.jalvinex.wansviewplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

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
 * in there with an account the cloud stand-in holds, and reaches the home screen with that account's camera listed; a
 * screen Home opens goes back to Home, still open.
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
    public void signsInFromTheLauncherAndHomeStaysOpenUnderAScreenItOpens() throws Exception {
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

        // A screen Home opens (the camera card's settings) and back: Home is still there, open.
        // The card's icons answer once the camera's status is in (a moment after the list shows).
        host.follow(10_000, StartHost::statesIn);
        View card = ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0);
        Activity settings = host.tap(card.findViewById(R.id.iv_setting), 5_000, a -> is(a, "DeviceSettingActivity"));
        assertTrue("the camera's settings open, not " + settings, is(settings, "DeviceSettingActivity"));
        host.saveCurrent();
        Activity back = host.tap(R.id.rl_left, 2_000, a -> is(a, "HomeActivity"));
        assertTrue("back on home, not " + back, back == home);
        assertFalse("home stays open", home.isFinishing());
    }
}
