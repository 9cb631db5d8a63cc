package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.databinding.ActivityDetectionAreaBinding;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.HumidityActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.MotionDetectionActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.TemperatureDetectionActivity;
import net.jalvinex.wansviewplus.main.device.setting.DeviceSettingsJobsTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Settings the camera's settings hub leads to, each reached from the live screen's settings button and each handing
 * the camera its new value through the cloud: the camera's sleep, its clock's zone (a search that finds none says so)
 * and power-line frequency, the humidity, tamper, temperature and sound alarms, auto tracking, the Pelco protocol, the
 * motion detection's area and sensitivity, and calling.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraSettingsTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo(CAMERA, "hibernateConfig", "{\"enable\":0}");
        cloud.reportDeviceInfo(CAMERA, "lightingFreqConfig", "{\"freqValue\":50}");
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"humidityRange\":\"20,90\",\"temperatureRange\":\"0,50\","
                + "\"insideSoundCognitiveTypes\":\"babyCrying\",\"pelco\":\"1\",\"autoTrackStopType\":1,"
                + "\"autoTrackTargets\":\"humanoid,pet\"}");
        cloud.reportDeviceInfo(CAMERA, "soundMonitorConfig", "{\"enable\":0,\"susceptiveness\":\"3\",\"policies\":"
                + "[{\"no\":\"1\",\"enable\":\"1\",\"startTime\":\"000000\",\"endTime\":\"235959\"}]}");
        cloud.reportDeviceInfo(CAMERA, "trackConfig", "{\"toggle\":\"off\",\"stopPosType\":1,\"targets\":[]}");
        cloud.reportDeviceInfo(CAMERA, "pelcoConfig", "{\"protocol\":\"auto\",\"baudRate\":\"9600\"}");
        cloud.reportDeviceInfo(CAMERA, "moveMonitorConfig", "{\"enable\":1,\"susceptiveness\":\"3\"}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void turningTheCameraOffPutsItToSleep() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-onoff"));
        Activity onOff = openSetting(host, R.string.set_camera_on_off, CameraOnOffActivity.class);
        SwitchCompat on = onOff.findViewById(R.id.sc_on_off_status);
        assertTrue("the camera shows as on", on.isChecked());
        host.tap(on, 3_000, a -> String.valueOf(cloud.deviceInfo(CAMERA, "hibernateConfig")).contains("\"enable\":1"));
        assertEquals("{\"enable\":1}", cloud.deviceInfo(CAMERA, "hibernateConfig"));
    }

    @Test
    public void timeZoneAndPowerLineFrequencyReachTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-zone"));
        Activity zones = openSetting(host, R.string.set_time_zone, TimeZoneActivity.class);
        RecyclerView list = zones.findViewById(R.id.rv_timezone);
        host.follow(3_000, a -> list.getChildCount() > 1);
        host.saveCurrent();
        host.type(zones.findViewById(R.id.et_search), "Atlantis");
        View none = zones.findViewById(R.id.ll_timezone_none);
        host.follow(3_000, a -> none.isShown());
        host.saveCurrent();
        assertTrue("a search that finds nothing says so: " + StartHost.texts(none),
                StartHost.texts(none).contains(zones.getString(R.string.set_time_zone_none)));
        host.tap(R.id.tv_search_cancel, 3_000, a -> list.isShown() && list.getChildCount() > 1);
        host.tap(list.getChildAt(1), 500, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_formatting), 3_000, a -> zones.isFinishing());
        String clock = cloud.deviceInfo(CAMERA, "timeConfig");
        assertTrue("the camera's clock takes a zone other than UTC: " + clock,
                clock != null && !clock.contains("\"tzName\":\"UTC\""));
        assertTrue("the screen closes once the camera took it", zones.isFinishing());

        Activity image = host.tap(DeviceSettingsJobsTest.hubRow(host.current(), R.string.set_image_audio), 5_000,
                a -> a instanceof ImageAndAudioActivity);
        assertTrue("the image and audio settings open, not " + image, image instanceof ImageAndAudioActivity);
        Activity frequency = host.tap(R.id.item_a_c, 5_000, a -> a instanceof AcFrequencyActivity);
        assertTrue("the power-line frequency opens, not " + frequency, frequency instanceof AcFrequencyActivity);
        host.tap(R.id.item_60_ac, 500, null);
        host.tap(R.id.rl_left, 5_000, a -> cloud.deviceSetting(CAMERA, "lightingFreqConfig").contains("60"));
        assertEquals("{\"freqValue\":\"60\"}", cloud.deviceSetting(CAMERA, "lightingFreqConfig"));
    }

    @Test
    public void theHumidityAlarmIsTurnedOn() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-humidity"));
        Activity humidity = openSetting(host, R.string.set_humidity, HumidityActivity.class);
        View on = ((ViewGroup) ((ViewGroup) humidity.findViewById(R.id.svi_humidity)).getChildAt(0)).getChildAt(1);
        host.touch(on, MotionEvent.ACTION_DOWN, on.getWidth() / 2f, on.getHeight() / 2f);
        host.touch(on, MotionEvent.ACTION_UP, on.getWidth() / 2f, on.getHeight() / 2f);
        host.follow(500, null);
        StartHost.seen(humidity.findViewById(R.id.tv_tem_low)); // the range shows once the alarm is on
        host.tap(R.id.rl_left, 5_000, a -> humidity.isFinishing());
        String alarm = cloud.deviceSetting(CAMERA, "humidityConfig");
        assertTrue("the camera alarms on humidity outside 20-90%: " + alarm, alarm != null && alarm.contains("\"alarmSwitch\":1")
                && alarm.contains("\"lowThreshold\":20") && alarm.contains("\"highThreshold\":90"));
    }

    @Test
    public void tamperTemperatureSoundAndTrackingAlertsReachTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-alerts"));
        Activity tamper = openSetting(host, R.string.set_tamper, TamperSetActivity.class);
        press(host, switchOf(tamper, R.id.Fr));
        host.tap(R.id.rl_left, 5_000, a -> tamper.isFinishing());
        String guard = cloud.deviceSetting(CAMERA, "tamperGuardConfig");
        assertTrue("the camera alerts on tampering: " + guard, guard != null && guard.contains("\"enable\":1"));

        host.follow(600, null); // the hub takes one tap each half second
        Activity temperature = host.tap(DeviceSettingsJobsTest.hubRow(host.current(), R.string.set_temperature), 10_000,
                a -> a instanceof TemperatureDetectionActivity);
        press(host, switchOf(temperature, R.id.svi_temperature));
        StartHost.seen(temperature.findViewById(R.id.tv_temHigh)); // the range shows once the alarm is on
        host.saveCurrent();
        host.tap(R.id.rl_left, 5_000, a -> temperature.isFinishing());
        String heat = cloud.deviceSetting(CAMERA, "temperatureConfig");
        assertTrue("the camera alarms on temperature outside 0-50: " + heat, heat != null && heat.contains("\"alarmSwitch\":1"));

        host.follow(600, null);
        Activity sound = host.tap(DeviceSettingsJobsTest.hubRow(host.current(), R.string.set_sound_alert), 10_000,
                a -> a instanceof SoundAlertActivity);
        host.saveCurrent();
        host.tap(R.id.switch_enable, 500, null);
        host.saveCurrent();
        press(host, ((ViewGroup) sound.findViewById(R.id.ll_sound_item_group)).getChildAt(0).findViewById(R.id.Q3));
        host.tap(R.id.fl_back, 5_000, a -> sound.isFinishing());
        String heard = cloud.deviceSetting(CAMERA, "soundMonitorConfig") + cloud.deviceSetting(CAMERA, "soundRekConfig");
        assertTrue("the camera listens for a baby crying: " + heard,
                heard.contains("\"enable\":1") && heard.contains("\"rekBabyCrying\":\"1\""));

        host.follow(600, null);
        host.tap(DeviceSettingsJobsTest.hubRow(host.current(), R.string.set_image_audio), 10_000,
                a -> a instanceof ImageAndAudioActivity);
        Activity tracking = host.tap(R.id.item_auto_track, 5_000, a -> a instanceof TrackConfigActivity);
        press(host, switchOf(tracking, R.id.svi_track_auto));
        host.saveCurrent();
        host.tap(R.id.rl_left, 5_000, a -> tracking.isFinishing());
        String track = cloud.deviceSetting(CAMERA, "trackConfig");
        assertTrue("the camera tracks what moves: " + track, track != null && track.contains("\"toggle\":\"on\""));
    }

    @Test
    public void thePelcoProtocolChosenReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-pelco"));
        openSetting(host, R.string.set_image_audio, ImageAndAudioActivity.class);
        Activity pelco = host.tap(R.id.item_pelco, 5_000, a -> a instanceof PelcoSettingActivity);
        host.tap(R.id.item_protocol, 5_000, a -> a instanceof ProtocolSettingActivity);
        host.saveCurrent();
        host.tap(R.id.item_p, 600, null);
        host.tap(R.id.rl_left, 5_000, a -> a == pelco);
        assertEquals("p", ((TextView) pelco.findViewById(R.id.tv_protocol)).getText().toString());
        host.saveCurrent();
        host.tap(R.id.rl_left, 5_000, a -> pelco.isFinishing());
        String config = cloud.deviceSetting(CAMERA, "pelcoConfig");
        assertTrue("the camera speaks Pelco-P at 9600 baud: " + config,
                config.contains("\"protocol\":\"p\"") && config.contains("\"baudRate\":\"9600\""));
    }

    @Test
    public void theMotionAreaDrawnIsKeptAndTheSensitivityReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-motion"));
        openSetting(host, R.string.set_home_alert, DeviceSettingAlertActivity.class);
        Activity motion = host.tap(R.id.itemDetection, 5_000, a -> a instanceof MotionDetectionActivity);
        ActivityDetectionAreaBinding area = openArea(host, R.id.item_area);
        View frame = area.areaSelectionImageView;
        int w = frame.getWidth(), h = frame.getHeight();
        host.touch(frame, MotionEvent.ACTION_DOWN, w, 0); // the frame's top right corner, dragged in
        host.touch(frame, MotionEvent.ACTION_MOVE, w * 3 / 4f, h / 4f);
        host.touch(frame, MotionEvent.ACTION_UP, w * 3 / 4f, h / 4f);
        host.saveCurrent();
        host.tap(area.titleView, 5_000, a -> a == motion); // "Save"
        String saved = cloud.deviceSetting(CAMERA, "detectionsConfig"), drawn = "\"areas\":[\"0,2500,7500,10000\"]";
        assertTrue("the camera detects in the area drawn: " + saved, saved != null && saved.contains("\"share\":{")
                && saved.contains(drawn) && saved.contains("\"fullViewport\":\"0\""));
        for (int visit = 0; visit < 2; visit++) { // the area screen reloads the camera's settings with its snapshot
            host.follow(600, null);
            area = openArea(host, R.id.item_area);
            if (visit == 0) host.tap(area.undoButton, 5_000, a -> a == motion);
        }
        assertEquals("the area drawn is kept after a refresh", new android.graphics.RectF(0, h / 4f, w * 3 / 4f, h),
                area.areaSelectionImageView.getTargetRect());
        host.tap(area.undoButton, 5_000, a -> a == motion);
        assertEquals(motion.getString(R.string.set_partial_area),
                ((TextView) StartHost.seen(motion.findViewById(R.id.tv_area_state))).getText().toString());

        SeekBar sensitivity = StartHost.seen(motion.findViewById(R.id.item_sensitivity_seekbar));
        float y = sensitivity.getHeight() / 2f;
        host.touch(sensitivity, MotionEvent.ACTION_DOWN, sensitivity.getWidth() / 2f, y);
        host.touch(sensitivity, MotionEvent.ACTION_MOVE, sensitivity.getWidth() - 1, y);
        host.touch(sensitivity, MotionEvent.ACTION_UP, sensitivity.getWidth() - 1, y);
        host.saveCurrent();
        assertEquals(motion.getString(R.string.set_high),
                ((TextView) StartHost.seen(motion.findViewById(R.id.item_sensitivity_level))).getText().toString());
        host.follow(600, null);
        host.tap(R.id.rl_left, 5_000, a -> motion.isFinishing());
        String sent = cloud.deviceSetting(CAMERA, "detectionsConfig");
        assertTrue("the camera detects at the highest sensitivity in the same area: " + sent,
                sent.contains("\"susceptiveness\":\"5\"") && sent.contains(drawn));
    }

    @Test
    public void theCallingSwitchMovesAsTappedAndReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-calling"));
        Activity calling = openSetting(host, R.string.set_calling, CallingSetActivity.class);
        AccessibilityAction<Function0<Boolean>> tap = callingSwitch(calling).getConfig()
                .get(SemanticsActions.INSTANCE.getOnClick());
        tap.getAction().invoke(); // the user taps the switch
        host.follow(500, null);
        host.saveCurrent();
        assertEquals("the switch moves as tapped", ToggleableState.On,
                callingSwitch(calling).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        calling.onBackPressed(); // the phone's back key
        host.follow(5_000, a -> calling.isFinishing());
        assertEquals("{\"enable\":1}", cloud.deviceSetting(CAMERA, "proactiveCallConfig"));
    }

    /**
     * Taps the area row {@code row} of the motion screen in front and waits until the detection frame shows the camera's
     * snapshot (grey), which the camera's settings are read again with; returns the area screen's views.
     */
    public static ActivityDetectionAreaBinding openArea(StartHost host, int row) throws Exception {
        Activity screen = host.tap(row, 5_000, a -> a instanceof DetectionAreaActivity);
        assertTrue("the detection area opens, not " + screen, screen instanceof DetectionAreaActivity);
        ActivityDetectionAreaBinding area = DataBindingUtil.findBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        host.follow(10_000, a -> StartHost.centreDrawn(area.areaSelectionImageView) == 0xFF808080);
        host.saveCurrent();
        assertEquals("the frame shows the camera's snapshot", 0xFF808080,
                StartHost.centreDrawn(StartHost.seen(area.areaSelectionImageView)));
        return area;
    }

    /** The switch of the Compose screen {@code screen}, shown with a size beside its title. */
    private static SemanticsNode callingSwitch(Activity screen) {
        ArrayDeque<View> views = new ArrayDeque<>(List.of(screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ViewRootForTest) {
                ArrayDeque<SemanticsNode> nodes = new ArrayDeque<>(
                        List.of(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode()));
                while (!nodes.isEmpty()) {
                    SemanticsNode node = nodes.poll();
                    nodes.addAll(node.getChildren());
                    if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) continue;
                    StringBuilder row = new StringBuilder();
                    for (SemanticsNode beside : node.getParent().getChildren()) {
                        row.append(SemanticsConfigurationKt.getOrNull(beside.getConfig(),
                                SemanticsProperties.INSTANCE.getText()));
                    }
                    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
                    assertTrue("the switch is shown with a size beside its title: " + bounds + " " + row, bounds.getWidth() > 0
                            && bounds.getHeight() > 0 && row.toString().contains(screen.getString(R.string.Pe)));
                    return node;
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no switch is shown");
    }

    /** The switch of the settings row {@code row} (a SwitchViewItem). */
    private static View switchOf(Activity screen, int row) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(row)).getChildAt(0)).getChildAt(1);
    }

    /** The user's finger presses {@code view} (a switch or box whose listener takes pressed changes only). */
    private static void press(StartHost host, View view) throws Exception {
        host.touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        host.touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        host.follow(500, null);
    }

    /** Signs in, opens the camera from Home, its settings from the live screen, and the hub row titled {@code title}. */
    private static Activity openSetting(StartHost host, int title, Class<? extends Activity> screen) throws Exception {
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        Activity live = host.tap(list.getChildAt(0), 20_000, a -> a instanceof DeviceDetailActivity);
        return openHubRow(host, live, title, screen);
    }

    /** From the live screen {@code live}, opens its settings hub and the hub row titled {@code title}. */
    static Activity openHubRow(StartHost host, Activity live, int title, Class<? extends Activity> screen) throws Exception {
        Activity hub = DeviceSettingsJobsTest.openHub(host, live);
        Activity opened = host.tap(DeviceSettingsJobsTest.hubRow(hub, title), 10_000, screen::isInstance);
        host.saveCurrent();
        assertTrue("the " + screen.getSimpleName() + " opens, not " + opened, screen.isInstance(opened));
        return opened;
    }
}
