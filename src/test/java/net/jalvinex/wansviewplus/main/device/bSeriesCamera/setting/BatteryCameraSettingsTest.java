package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryCameraTest;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * A battery camera's settings, opened from its live screen's settings entry: its rows show, and its alert settings turn
 * motion detection on at the highest sensitivity, which the camera takes once the screen is left. A battery camera paired
 * to a gateway hub takes motion detection turned on from its alert settings the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryCameraSettingsTest {
    private static final String CAMERA = "B3C0A1B2C3D4";
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String CHILD = "B3C0A1B2C3D5";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", CAMERA, 4, "B3C");
        cloud.reportDeviceInfo(CAMERA, "networkConfig", "{\"netLinkType\":\"wifi\",\"ssid\":\"Home\"}");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}");
        cloud.addChild("owner@example.com", GATEWAY, CHILD, 3, "B3C", "B2");
        cloud.nameDevice(CHILD, "Porch");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theSettingsShowAndMotionDetectionReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/battery-camera-settings-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "B3C");
        host.follow(10_000, StartHost::statesIn);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        Activity settings = openSettings(host, list.getChildAt(0));
        host.saveCurrent();
        for (int row : new int[] {R.id.item_name, R.id.item_info, R.id.item_timezone, R.id.item_image, R.id.item_invite,
                R.id.item_maintenance}) {
            StartHost.seen(settings.findViewById(row));
        }

        Activity alert = host.tap(R.id.item_alert, 5_000, a -> a instanceof BatterySettingAlertActivity);
        assertTrue("the alert settings open, not " + alert, alert instanceof BatterySettingAlertActivity);
        host.tap(R.id.item_detection_switch, 1_000, null);
        SeekBar sensitivity = StartHost.seen(alert.findViewById(R.id.item_sensitivity_seekbar));
        float y = sensitivity.getHeight() / 2f;
        host.touch(sensitivity, MotionEvent.ACTION_DOWN, sensitivity.getWidth() / 2f, y);
        host.touch(sensitivity, MotionEvent.ACTION_MOVE, sensitivity.getWidth() - 1, y);
        host.touch(sensitivity, MotionEvent.ACTION_UP, sensitivity.getWidth() - 1, y);
        host.saveCurrent();
        host.tap(R.id.rl_left, 10_000, a -> alert.isFinishing());
        String rule = cloud.deviceSetting(CAMERA, "actionDetectConfig");
        assertTrue("the camera detects motion at sensitivity 5: " + rule,
                rule.contains("\"enable\":\"1\"") && rule.contains("\"susceptiveness\":5"));
    }

    @Test
    public void aGatewaysCameraTurnsMotionDetectionOn() throws Exception {
        StartHost host = new StartHost(new File("target/battery-camera-settings-test/child"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(10_000, StartHost::statesIn);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        View card = null;
        for (int i = 0; card == null && i < 5; i++) { // the user scrolls down to the hub's camera
            for (int j = 0; j < list.getChildCount(); j++) {
                if (StartHost.texts(list.getChildAt(j)).contains("Porch")) card = list.getChildAt(j);
            }
            if (card == null) {
                list.scrollBy(0, list.getHeight() / 2);
                host.follow(300, null);
            }
        }
        assertTrue("Home lists the hub's camera: " + StartHost.texts(list), card != null);
        openSettings(host, card);
        Activity alert = host.tap(R.id.item_alert, 5_000, a -> a instanceof BatterySettingAlertActivity);
        assertTrue("the alert settings open, not " + alert, alert instanceof BatterySettingAlertActivity);
        host.tap(R.id.item_detection_switch, 1_000, null);
        host.saveCurrent();
        host.tap(R.id.rl_left, 10_000, a -> alert.isFinishing());
        String rule = cloud.deviceSetting(CHILD, "actionDetectConfig");
        assertTrue("the hub's camera detects motion: " + rule, rule != null && rule.contains("\"enable\":\"1\""));
    }

    /** Taps Home's {@code card} as a user does, and once the camera has woken and its video plays, the settings entry. */
    private static Activity openSettings(StartHost host, View card) throws java.io.IOException {
        Activity live = host.tap(card.findViewById(R.id.cd_root_view), 20_000, a -> a instanceof BatteryPlayActivity);
        assertTrue("the live screen opens, not " + live, live instanceof BatteryPlayActivity);
        host.follow(10_000, a -> {
            BatteryPlayFragment play = BatteryCameraTest.player(live);
            return play != null && play.playController != null && play.playController.getVideoView().isPlaying();
        });
        Activity settings = host.tap(live.findViewById(R.id.fl_setting), 5_000, a -> a instanceof BatteryCameraSettingActivity);
        assertTrue("the settings open, not " + settings, settings instanceof BatteryCameraSettingActivity);
        return settings;
    }
}
