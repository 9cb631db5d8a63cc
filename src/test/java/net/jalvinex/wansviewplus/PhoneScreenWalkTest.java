package net.jalvinex.wansviewplus;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * On a phone of 360 by 740 dp, a user goes by touch from the first screen to the screens within three touches of it:
 * sign-in, Home's four tabs, a camera's live screen, the cloud explanation, the general settings and the log-out dialog.
 * Each screen shows its controls with a size and on the screen, and each touch reaches the control it is meant for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneScreenWalkTest {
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
    public void eachScreenNearTheStartShowsItsControlsAndTakesTheirTouches() throws Exception {
        StartHost host = new StartHost(new File("target/phone-walk"));
        host.launch();
        Activity signin = host.follow(20_000, is("SigninActivity"));
        laidOut(signin);
        ActivitySigninBinding form = DataBindingUtil.findBinding(
                ((ViewGroup) signin.findViewById(android.R.id.content)).getChildAt(0));
        host.type(form.passwordEditText, "owner@example.com");
        host.type(form.phoneEditText, "secret1");
        FragmentActivity home = (FragmentActivity) host.press(form.signinButton, 20_000, a -> is("HomeActivity").test(a)
                && StartHost.texts(a.getWindow().getDecorView()).contains("K3C"));
        host.follow(10_000, StartHost::statesIn);
        laidOut(home);

        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        for (int tab = 1; tab < 4; tab++) {
            host.press(tabs.getChildAt(tab), 1_000, null);
            laidOut(home);
        }
        open(host, home.findViewById(R.id.rl_setting), "GeneralSettingActivity", R.id.rl_left);
        host.press(tabs.getChildAt(2), 1_000, null);
        open(host, home.findViewById(R.id.iv_cloud_about), "CloudAboutActivity", R.id.rl_left);
        host.press(tabs.getChildAt(0), 1_000, null);
        laidOut(home);
        View card = ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0);
        open(host, card, "DeviceDetailActivity", R.id.fl_back);

        // Me › log out asks in a dialog, whose confirmation signs out.
        host.press(tabs.getChildAt(3), 1_000, null);
        host.press(home.findViewById(R.id.rl_logout), 1_000, null);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StartHost.laidOut(ask.getWindow().getDecorView(), ask.getClass().getSimpleName());
        assertTrue(is("SigninActivity").test(host.press(ask.findViewById(R.id.btn_logout), 10_000, is("SigninActivity"))));
    }

    /** Touches {@code view}, checks the screen named {@code name} it opens, and goes back by its back button {@code back}. */
    private static void open(StartHost host, View view, String name, int back) throws Exception {
        Activity under = host.current();
        Activity opened = reach(host, view, name);
        host.press(opened.findViewById(back), 3_000, a -> a == under);
    }

    /** Touches {@code view} and checks that it opens the screen named {@code name}, with its controls laid out. */
    private static Activity reach(StartHost host, View view, String name) throws Exception {
        Activity opened = host.press(view, 10_000, is(name));
        assertTrue(name + " opens, not " + opened, is(name).test(opened));
        host.follow(2_000, null);
        return laidOut(opened);
    }

    private static Activity laidOut(Activity screen) {
        StartHost.laidOut(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        return screen;
    }
}
