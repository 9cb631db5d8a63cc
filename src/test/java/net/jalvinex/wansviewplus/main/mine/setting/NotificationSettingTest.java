package net.jalvinex.wansviewplus.main.mine.setting;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Me › General settings › notifications: the system page where all of the app's notifications are turned off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationSettingTest {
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
    public void turnsAllNotificationsOffInTheSystemSettings() throws Exception {
        StartHost host = new StartHost(new File("target/notification-setting"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        Activity general = host.tap(host.tab(home, 3).findViewById(R.id.rl_setting), 2_000, is("GeneralSettingActivity"));
        assertTrue(StartHost.texts(general.getWindow().getDecorView())
                .contains(general.getString(R.string.me_message_notification_enable)));

        host.tap(R.id.item_notification, 0, null);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(general.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // There the user turns the app's notifications off, and comes back.
        shadowOf((NotificationManager) general.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        host.comeBack();
        assertEquals(general.getString(R.string.me_message_notification_unable),
                StartHost.seen((TextView) general.findViewById(R.id.tv_notification)).getText().toString());
    }
}
