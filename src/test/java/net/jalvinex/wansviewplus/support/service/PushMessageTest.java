package net.jalvinex.wansviewplus.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * A device push that reaches the app while it runs (the service Home starts is up) is shown as a notification, and
 * tapping it opens the information page of the camera it names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessageTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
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
    public void aDevicePushOpensTheCamerasInformation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartHost host = new StartHost(new File("target/push-message"));
        host.signIn("owner@example.com", "secret1", "K3C");
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("Home starts the main service", started);
        } while (!started.getComponent().getClassName().equals(MainService.class.getName()));
        Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);

        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(
                new RemoteMessage.Notification("K3C has new firmware"), Map.of("type", "1010", "did", CAMERA)));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("K3C has new firmware", shadowOf(shown.get(0)).getContentText().toString());

        shown.get(0).contentIntent.send();
        Activity info = host.follow(10_000, a -> a instanceof DeviceSettingInfoActivity);
        host.saveCurrent();
        assertTrue("the camera's information opens, not " + info, info instanceof DeviceSettingInfoActivity);
        assertTrue(StartHost.texts(info.getWindow().getDecorView()).contains(CAMERA));
    }
}
