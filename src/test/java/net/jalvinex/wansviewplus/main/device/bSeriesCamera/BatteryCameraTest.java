package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment;
import net.jalvinex.wansviewplus.support.service.GoogleFirebaseMessagingService;
import net.jalvinex.wansviewplus.support.service.MainService;
import net.jalvinex.wansviewplus.util.DensityUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Map;

/**
 * A battery camera of its own (B3C) and a doorbell paired to a gateway hub: Home's battery camera card opens its live
 * screen, which plays the camera's video; a visitor pressing the doorbell (push 6010) rings on the doorbell's live
 * screen, and the accept button answers the call, whose video plays. The camera's replay icon opens its cloud
 * recordings, and deleting the day removes them from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryCameraTest {
    private static final String CAMERA = "B3C0A1B2C3D4";
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String DOORBELL = "R3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", CAMERA, 4, "B3C");
        cloud.addPaidPlan("owner@example.com", CAMERA, 30);
        cloud.addAlarm(CAMERA, 5010, "Motion", "Someone passed by");
        cloud.addAlarm(CAMERA, 5010, "Motion", "Someone came back");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}");
        cloud.addChild("owner@example.com", GATEWAY, DOORBELL, 6, "R3C", "D1");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** The row of Home's device list that shows {@code name}. */
    private static View row(Activity home, String name) {
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartHost.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("Home lists no " + name + ": " + StartHost.texts(list));
    }

    public static BatteryPlayFragment player(Activity live) {
        return (BatteryPlayFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("batteryPlay");
    }

    @Test
    public void theLiveVideoPlaysAndADoorbellCallIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartHost host = new StartHost(new File("target/battery-camera-test/live"));
        Activity home = host.signIn("owner@example.com", "secret1", "B3C");
        host.follow(10_000, StartHost::statesIn);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(MainService.class.getName()));
        Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);

        // The battery camera's card opens its live screen, which plays the camera's video with no call over it.
        Activity live = host.tap(row(home, "B3C").findViewById(R.id.cd_root_view), 20_000,
                a -> a instanceof BatteryPlayActivity && player(a).playController.getVideoView().isPlaying());
        host.saveCurrent();
        assertTrue("the live screen opens, not " + live, live instanceof BatteryPlayActivity);
        assertTrue("the camera's video plays", player(live).playController.getVideoView().isPlaying());
        assertTrue("the video has room", player(live).playController.getVideoView().getHeight() > 0);
        assertFalse("no call is shown", live.findViewById(R.id.cl_visitorCallView).isShown());
        host.tap(R.id.fl_back, 1_000, null);

        // A visitor presses the doorbell: its push rings on the doorbell's screen, with the phone's ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(
                new RemoteMessage.Notification("Someone is at the door"), Map.of("type", "6010", "did", DOORBELL)));
        Activity call = host.follow(5_000, a -> a instanceof BatteryPlayActivity && ((BatteryPlayActivity) a).isCall);
        host.saveCurrent();
        assertTrue("the doorbell's screen rings, not " + call, call instanceof BatteryPlayActivity
                && ((BatteryPlayActivity) call).isCall && call.findViewById(R.id.cl_visitorCallView).isShown());

        // The accept button: a 48dp square 64dp from the right edge and 196dp above the bottom of the call view.
        View callView = call.findViewById(R.id.visitorCallView);
        host.touch(callView, MotionEvent.ACTION_DOWN, callView.getWidth() - DensityUtils.dp2px(call, 88),
                callView.getHeight() - DensityUtils.dp2px(call, 172));
        host.follow(10_000, a -> player(a).playController.getVideoView().isPlaying());
        host.saveCurrent();
        assertFalse("the call is answered", call.findViewById(R.id.cl_visitorCallView).isShown());
        assertFalse(call.isFinishing());
        assertTrue("the doorbell's video plays", player(call).playController.getVideoView().isPlaying());
    }

    @Test
    public void theDaysCloudRecordingsAreDeleted() throws Exception {
        StartHost host = new StartHost(new File("target/battery-camera-test/replay"));
        Activity home = host.signIn("owner@example.com", "secret1", "B3C");
        host.follow(10_000, StartHost::statesIn);
        assertEquals(2, cloud.cloudRecordings(CAMERA));
        Activity replay = host.tap(row(home, "B3C").findViewById(R.id.iv_replay), 5_000, a -> a instanceof BatteryPlayActivity);
        host.follow(10_000, a -> !net.jalvinex.wansviewplus.support.customview.dialog.DialogManager.getInstance().isShowing("LOADING")); // the day's recordings load
        host.saveCurrent();
        assertTrue("the recordings open, not " + replay, replay instanceof BatteryPlayActivity);
        assertTrue("the day's timeline has room", replay.findViewById(R.id.replay_time).getHeight() > 0);

        host.tap(R.id.fl_delete, 1_000, null);
        host.saveCurrent();
        host.tap(R.id.btn_delete_day, 5_000, a -> cloud.cloudRecordings(CAMERA) == 0);
        host.follow(10_000, a -> !net.jalvinex.wansviewplus.support.customview.dialog.DialogManager.getInstance().isShowing("LOADING"));
        host.saveCurrent();
        assertEquals("the day's recordings are deleted", 0, cloud.cloudRecordings(CAMERA));
    }
}
