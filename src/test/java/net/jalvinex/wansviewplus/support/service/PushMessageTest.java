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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.alert.AlertsJobsTest;
import net.jalvinex.wansviewplus.main.mine.SystemMsgActivity;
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
 * A push that reaches the app while it runs (the service Home starts is up) is shown as a notification, and tapping it
 * opens what it points to: a device push the information page of the camera it names, an alarm push (5010) that
 * camera's alarms, an announcement push (9010) the announcements.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessageTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;
    private static String announcement;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        AlertsJobsTest.alarm(cloud, CAMERA, "push-1", "Someone at the door");
        announcement = cloud.addSystemMessage("New plans", "Cloud storage plans for battery cameras.", "app://systemMessage");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aDevicePushOpensTheCamerasInformation() throws Exception {
        StartHost host = new StartHost(new File("target/push-message"));
        Notification shown = push(host, "K3C has new firmware", Map.of("type", "1010", "did", CAMERA));
        assertEquals("K3C has new firmware", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send();
        Activity info = host.follow(10_000, a -> a instanceof DeviceSettingInfoActivity);
        host.saveCurrent();
        assertTrue("the camera's information opens, not " + info, info instanceof DeviceSettingInfoActivity);
        assertTrue(StartHost.texts(info.getWindow().getDecorView()).contains(CAMERA));
    }

    @Test
    public void anAlarmPushOpensTheAlarmsDetail() throws Exception {
        StartHost host = new StartHost(new File("target/push-message"));
        Notification shown = push(host, "Motion at K3C", Map.of("type", "5010", "did", CAMERA));
        assertEquals("Motion at K3C", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send();
        Activity detail = host.follow(10_000, StartHost.is("AlertDetailActivity"));
        assertEquals("AlertDetailActivity", detail.getClass().getSimpleName());
        RecyclerView alarms = detail.findViewById(R.id.rvAlarmList);
        host.follow(10_000, a -> alarms.getChildCount() == 1
                && AlertsJobsTest.shows(alarms.getChildAt(0).findViewById(R.id.iv_thumbnail)));
        host.saveCurrent();
        assertEquals("the camera's alarm", 1, alarms.getChildCount());
        assertTrue("the alarm shows its picture",
                AlertsJobsTest.shows(StartHost.seen(alarms.getChildAt(0).findViewById(R.id.iv_thumbnail))));
    }

    @Test
    public void anAnnouncementPushOpensTheAnnouncement() throws Exception {
        StartHost host = new StartHost(new File("target/push-message"));
        Notification shown = push(host, "New plans", Map.of("type", "9010", "msgid", announcement));
        assertEquals("New plans", shadowOf(shown).getContentText().toString());

        shown.contentIntent.send();
        Activity messages = host.follow(10_000, a -> a instanceof SystemMsgActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains("New plans"));
        host.saveCurrent();
        assertTrue("the announcements open, not " + messages, messages instanceof SystemMsgActivity);
        RecyclerView list = messages.findViewById(R.id.rv_system_msg_recycle);
        StartHost.seen((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title));
        assertTrue(StartHost.texts(list).contains("Cloud storage plans for battery cameras."));
    }

    /**
     * Signs in, starts the main service as Home asks, lets a push with {@code data} reach the app and returns the
     * notification it shows.
     */
    private static Notification push(StartHost host, String body, Map<String, String> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn); // the cameras' states come in
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("Home starts the main service", started);
        } while (!started.getComponent().getClassName().equals(MainService.class.getName()));
        Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);

        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(
                new RemoteMessage.Notification(body), data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.follow(5_000, a -> !shadowOf(manager).getAllNotifications().isEmpty()); // an announcement is fetched first
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
