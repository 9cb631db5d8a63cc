package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.CameraSettingsTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * A doorbell paired to a gateway hub, its motion detection opened from its settings: the alert-time row shows the
 * sliders and the detection area drawn on the doorbell's snapshot; the sensitivity chosen and the stay time reach the
 * doorbell once the screen is left; with no detection area held for the doorbell, the alert time opens on the whole view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoorbellSettingsTest {
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String DOORBELL = "R3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}");
        cloud.addChild("owner@example.com", GATEWAY, DOORBELL, 6, "R3C", "D1");
        cloud.nameDevice(DOORBELL, "Front door");
        cloud.reportDeviceInfo(DOORBELL, "capability", "{\"detectEnhance\":\"1\"}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theDoorbellTakesTheSensitivityAndStayTimeChosen() throws Exception {
        StartHost host = new StartHost(new File("target/doorbell-settings-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(10_000, StartHost::statesIn);
        BatteryCameraSettingsTest.openSettings(host, BatteryCameraSettingsTest.card(host, home, "Front door"));
        Activity motion = host.tap(R.id.item_detective, 5_000, a -> a instanceof MotionDetectiveActivity);
        assertTrue("the motion detection opens, not " + motion, motion instanceof MotionDetectiveActivity);
        host.saveCurrent();

        Activity sliders = host.tap(R.id.item_alert_time, 5_000, a -> a instanceof MotionDetectActivity);
        assertTrue("the alert time opens, not " + sliders, sliders instanceof MotionDetectActivity);
        StartHost.seen(sliders.findViewById(R.id.linger_seek_bar));
        host.saveCurrent();
        host.tap(CameraSettingsTest.openArea(host, R.id.detection_area_item).undoButton, 5_000, a -> a == sliders);
        host.follow(600, null);
        host.tap(R.id.rl_left, 10_000, a -> a == motion);

        host.follow(600, null);
        host.tap(R.id.rb_custom, 500, null);
        SeekBar stay = StartHost.seen(motion.findViewById(R.id.sb_stay_time));
        float y = stay.getHeight() / 2f;
        host.touch(stay, MotionEvent.ACTION_DOWN, stay.getWidth() / 2f, y);
        host.touch(stay, MotionEvent.ACTION_MOVE, stay.getWidth() - 1, y);
        host.touch(stay, MotionEvent.ACTION_UP, stay.getWidth() - 1, y);
        host.saveCurrent();
        StartHost.seen(motion.findViewById(R.id.sb_distance));
        host.tap(R.id.rl_left, 10_000, a -> motion.isFinishing());
        String rule = cloud.deviceSetting(DOORBELL, "motionDetectConfig");
        assertTrue("the doorbell detects at its own sensitivity, with a 10 s stay: " + rule,
                rule != null && rule.contains("\"level\":\"Custom\"") && rule.contains("\"pirLingerDuration\":\"10\""));
        Activity again = host.tap(R.id.item_detective, 5_000, a -> a instanceof MotionDetectiveActivity && a != motion);
        assertTrue("reopened, it shows the level chosen", ((CompoundButton) again.findViewById(R.id.rb_custom)).isChecked());
        assertEquals("and the stay time", 10, ((SeekBar) again.findViewById(R.id.sb_stay_time)).getProgress());
    }

    /** A doorbell the app holds no detection area for yet, as one just added: its alert time opens on the whole view. */
    @Test
    public void theAlertTimeOfADoorbellWithoutADetectionAreaOpens() throws Exception {
        StartHost host = new StartHost(new File("target/doorbell-settings-test/no-area"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(10_000, StartHost::statesIn);
        BatteryCameraSettingsTest.openSettings(host, BatteryCameraSettingsTest.card(host, home, "Front door"));
        host.tap(R.id.item_detective, 5_000, a -> a instanceof MotionDetectiveActivity);
        MainApplication.getInstance().getDeviceCache().get(DOORBELL).detectionsConfig = null;
        Activity sliders = host.tap(R.id.item_alert_time, 5_000, a -> a instanceof MotionDetectActivity);
        assertTrue("the alert time opens, not " + sliders, sliders instanceof MotionDetectActivity);
        assertTrue("on the whole view", StartHost.texts(sliders.findViewById(R.id.detection_area_item))
                .contains(sliders.getString(R.string.lg)));
    }

    @Test
    public void theDoorbellsAlertSettingsWithoutADetectionConfigCloseOnBack() throws Exception {
        StartHost host = new StartHost(new File("target/doorbell-settings-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(10_000, StartHost::statesIn);
        BatteryCameraSettingsTest.openSettings(host, BatteryCameraSettingsTest.card(host, home, "Front door"));
        Activity alert = host.tap(R.id.item_alert, 5_000, a -> a instanceof BatterySettingAlertActivity);
        assertTrue("the alert settings open, not " + alert, alert instanceof BatterySettingAlertActivity);
        host.saveCurrent();
        host.tap(R.id.item_detection_switch, 1_000, null);
        host.tap(R.id.rl_left, 5_000, a -> alert.isFinishing());
        assertTrue("back closes the alert settings", alert.isFinishing());
    }
}
