package net.jalvinex.wansviewplus.main.account;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;
import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Signing in with a phone number, and the quick sign-in with a gesture set up from Me › security. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneAndGestureSigninTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /**
     * A phone sign-in keeps the country code it signed in under: the delete screen shows the number alone and
     * deletes the account the code and number name.
     */
    @Test
    public void phoneSigninKeepsTheCountryCodeForDeletion() throws Exception {
        cloud.addAccount("00015557654321", "phonepass2");
        StartHost host = new StartHost(new File("target/phone-gesture/phone"));
        host.launch();
        ActivitySigninBinding signin = binding(host.follow(20_000, is("SigninActivity")));
        signin.phoneSigninText.performClick();
        ActivitySigninPhoneBinding phone = binding(host.follow(5_000, is("SigninPhoneActivity")));
        phone.phoneEditText.setText("5557654321");
        phone.passwordEditText.setText("phonepass2");
        phone.loginButton.performClick();
        FragmentActivity home = (FragmentActivity) host.follow(20_000, is("HomeActivity"));

        host.tab(home, 3).findViewById(R.id.rl_security).performClick();
        host.follow(2_000, is("SecurityActivity"));
        Activity logoff = host.tap(R.id.rl_logOff, 2_000, is("LogoffActivity"));
        assertEquals("5557654321", ((TextView) logoff.findViewById(R.id.et_email)).getText().toString());
        ((EditText) logoff.findViewById(R.id.et_pwd)).setText("phonepass2");
        host.tap(R.id.btn_logoff, 1_000, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        host.follow(10_000, is("SigninActivity"));
        assertFalse(cloud.hasAccount("00015557654321"));
    }

    /** Me › security › quick sign-in › gesture: the pattern drawn twice, then the next start opens with it. */
    @Test
    public void setsAGestureAndSignsInWithIt() throws Exception {
        StartHost host = new StartHost(new File("target/phone-gesture/gesture"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.tab(home, 3).findViewById(R.id.rl_security).performClick();
        host.follow(2_000, is("SecurityActivity"));
        host.tap(R.id.itemQuickLogin, 2_000, is("QuickLoginSettingActivity"));
        Activity set = host.tap(R.id.ua, 2_000, is("ModifyGestureActivity"));
        draw(set.findViewById(R.id.lockGestureLayout), 1, 2, 3, 5);
        draw(set.findViewById(R.id.lockGestureLayout), 1, 2, 3, 5);
        host.follow(1_000, a -> set.isFinishing());
        assertTrue("the gesture is saved", set.isFinishing());

        host.launch();
        Activity gesture = host.follow(20_000, is("SigninGestureActivity"));
        View pad = gesture.findViewById(R.id.lock_gesture_layout);
        draw(pad, 1, 2, 3, 6);
        assertEquals("SigninGestureActivity", host.follow(1_000, null).getClass().getSimpleName());
        draw(pad, 1, 2, 3, 5);
        assertEquals("HomeActivity", host.follow(10_000, is("HomeActivity")).getClass().getSimpleName());
    }

    private static <T extends androidx.databinding.ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Draws a pattern on the 3 x 3 pad through the points numbered 1 to 9, row by row. */
    private static void draw(View pad, int... points) {
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        if (cell <= 0) throw new IllegalStateException("the gesture pad has no room on the screen");
        float left = (pad.getWidth() - cell * 3) / 2f;
        float top = (pad.getHeight() - cell * 3) / 2f;
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < points.length; i++) {
            x = left + cell * ((points[i] - 1) % 3) + cell / 2f;
            y = top + cell * ((points[i] - 1) / 3) + cell / 2f;
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
