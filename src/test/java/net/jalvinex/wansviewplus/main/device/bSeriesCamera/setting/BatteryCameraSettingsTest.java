package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;


import net.jalvinex.stubs.camera.SoftApCamera;
import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.add.SoftApAddFlowTest;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.GatewayChildrenTest;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryCameraTest;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * A battery camera's settings, opened from its live screen's settings entry: its rows show, and its alert settings turn
 * motion detection on at the highest sensitivity, which the camera takes once the screen is left. A battery camera paired
 * to a gateway hub takes motion detection turned on from its alert settings the same way. The network row of a B1
 * camera, whose account holds a hub, leads through its power steps to the list of hubs, where a new hub is added: its
 * label is scanned, the phone joins its hotspot, the hub takes the user's network and is bound, named and listed on Home;
 * or the account's hub is selected there, and the camera pairs with it and is listed under it; the pairing screen finds
 * the camera paired even when its first look at the device list fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryCameraSettingsTest {
    private static final String CAMERA = "B3C0A1B2C3D4";
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String CHILD = "B3C0A1B2C3D5";
    private static final String NEW_HUB = "G3C0A1B2C3E6";
    private static final String MOVED = "B3C0A1B2C3F1";
    private static final String MOVERS_HUB = "G3C0A1B2C3F2";
    private static final String RETRIED = "B3C0A1B2C3F3";
    private static final String RETRY_HUB = "G3C0A1B2C3F4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", CAMERA, 4, "B3C", "B1");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.addChild("owner@example.com", GATEWAY, CHILD, 3, "B3C", "B2");
        cloud.nameDevice(CHILD, "Porch");
        cloud.addAccount("mover@example.com", "secret1");
        cloud.addCamera("mover@example.com", MOVED, 4, "B3C", "B1");
        cloud.addCamera("mover@example.com", MOVERS_HUB, 8, "G3C");
        cloud.addAccount("retry@example.com", "secret1");
        cloud.addCamera("retry@example.com", RETRIED, 4, "B3C", "B1");
        cloud.addCamera("retry@example.com", RETRY_HUB, 8, "G3C");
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
        openSettings(host, card(host, home, "Porch"));
        Activity alert = host.tap(R.id.item_alert, 5_000, a -> a instanceof BatterySettingAlertActivity);
        assertTrue("the alert settings open, not " + alert, alert instanceof BatterySettingAlertActivity);
        host.tap(R.id.item_detection_switch, 1_000, null);
        host.saveCurrent();
        host.tap(R.id.rl_left, 10_000, a -> alert.isFinishing());
        String rule = cloud.deviceSetting(CHILD, "actionDetectConfig");
        assertTrue("the hub's camera detects motion: " + rule, rule != null && rule.contains("\"enable\":\"1\""));
    }

    @Test
    public void theCamerasNetworkRowLeadsToANewHubThatIsBoundAndListed() throws Exception {
        SoftApCamera hub = GatewayChildrenTest.startHotspot(NEW_HUB, cloud);
        try {
            StartHost host = new StartHost(new File("target/battery-camera-settings-test/new-hub"));
            Activity home = host.signIn("owner@example.com", "secret1", "B3C");
            host.follow(10_000, StartHost::statesIn);
            RecyclerView list = home.findViewById(R.id.rv_device_list);
            openSettings(host, list.getChildAt(0));
            Activity power = host.tap(R.id.item_network_setting, 5_000, StartHost.is("AddBConfirmPowerActivity"));
            StartHost.seen(power.findViewById(R.id.btn_add_has_powered));
            host.tap(R.id.tv_not_powered, 5_000, StartHost.is("AddBatteryPowerActivity"));
            host.saveCurrent();
            Activity hubs = host.tap(R.id.btn_flash, 5_000, StartHost.is("AddGSelectActivity"));
            host.saveCurrent();
            RecyclerView rows = hubs.findViewById(R.id.rv_select_g_recycler);
            assertTrue("the account's hub is listed with its cameras: " + StartHost.texts(rows),
                    StartHost.texts(rows).containsAll(Arrays.asList("ID:" + GATEWAY, "1/4")));
            StartHost.seen(rows.findViewById(R.id.btn_select));

            // The add card opens the scanner, which reads the new hub's label from the phone's camera.
            Activity capture = host.tap(rows.findViewById(R.id.card_g_add), 5_000, StartHost.is("CaptureActivity"));
            SurfaceView preview = capture.findViewById(R.id.capture_preview);
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder());
            }
            Camera phoneCamera = ((ICaptureActivity) capture).getCameraManager().getCamera();
            Camera.Size size = phoneCamera.getParameters().getPreviewSize();
            byte[] label = SoftApAddFlowTest.frameOf("did=" + NEW_HUB, size.width, size.height, ((ICaptureActivity) capture).getCropRect());
            Activity next = capture;
            for (int frame = 0; frame < 5 && !StartHost.is("AddGPowerGatewayActivity").test(next); frame++) {
                shadowOf(phoneCamera).invokePreviewCallback(label);
                next = host.follow(2_000, StartHost.is("AddGPowerGatewayActivity"));
            }
            host.saveCurrent();
            Activity control = host.tap(R.id.btn_power_gateway_next, 5_000, StartHost.is("AddGControlActivity"));
            host.saveCurrent();

            // The phone is on the hub's hotspot, with its location on: the hub's network step follows.
            GatewayChildrenTest.joinHotspot(NEW_HUB);
            Context app = RuntimeEnvironment.getApplication();
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            host.tap(R.id.btn_wifi_mode_heard_voice, 1_000, null);
            Activity added = GatewayChildrenTest.joinHome(host);
            assertTrue("the hub is reported added, not " + added, StartHost.is("AddSuccessfullyActivity").test(added));
            host.type(added.findViewById(R.id.et_name), "Hall");
            host.tap(R.id.btn_ok, 15_000, StartHost.is("AddChildDeviceSelectActivity"));
            host.saveCurrent();
            home = host.tap(R.id.btn_no_thanks, 15_000, a -> StartHost.is("HomeActivity").test(a) && StartHost.statesIn(a));
            assertEquals("the new hub is bound and named", "Hall", cloud.deviceName(NEW_HUB));
            card(host, home, "Hall");
            host.saveCurrent();
        } finally {
            System.clearProperty("camera.provision.host");
            hub.stop();
        }
    }

    /**
     * The camera moves onto the hub the account holds: its network row leads to the list of hubs, whose Select puts
     * that hub into pairing mode; the camera's pairing button is pressed, it pairs with the hub, and the app finds it
     * online under the hub, the user names it, and Home lists it under the hub.
     */
    @Test
    public void theCameraMovesOntoTheAccountsHub() throws Exception {
        StartHost host = new StartHost(new File("target/battery-camera-settings-test/move"));
        Activity home = pairingScreen(host, "mover@example.com", MOVERS_HUB);
        host.tap(R.id.btn_add_b_camera_next, 5_000, StartHost.is("AddBWaitConnectionActivity"));
        host.saveCurrent();

        // The camera's pairing button is pressed: it pairs with the hub, under which the account holds it.
        cloud.addChild("mover@example.com", MOVERS_HUB, MOVED, 3, "B3C", "B1");
        Activity added = host.follow(30_000, StartHost.is("AddSuccessfullyActivity"));
        assertTrue("the camera is reported added, not " + added, StartHost.is("AddSuccessfullyActivity").test(added));
        host.type(added.findViewById(R.id.et_name), "Garage");
        home = host.tap(R.id.btn_ok, 15_000, a -> StartHost.is("HomeActivity").test(a) && StartHost.statesIn(a));
        assertEquals("the camera is named as the user typed", "Garage", cloud.deviceName(MOVED));
        List<String> hub = StartHost.texts(card(host, home, "G3C"));
        assertTrue("Home's hub card counts the camera: " + hub,
                hub.contains(home.getString(R.string.set_child_device) + ":1/4"));
        card(host, home, "Garage");
        host.saveCurrent();
    }

    /** The device list fails once while the hub waits: the pairing screen asks again, and finds the camera the hub paired. */
    @Test
    public void thePairingScreenFindsTheCameraAfterTheListFailedOnce() throws Exception {
        StartHost host = new StartHost(new File("target/battery-camera-settings-test/retry"));
        pairingScreen(host, "retry@example.com", RETRY_HUB);
        String list = ApiConfig.deviceListUrl;
        ApiConfig.deviceListUrl = "http://127.0.0.1:1/device-list"; // the cloud is out of reach for the first look
        try {
            host.follow(4_000, null);
        } finally {
            ApiConfig.deviceListUrl = list;
        }
        cloud.addChild("retry@example.com", RETRY_HUB, RETRIED, 3, "B3C", "B1");
        Activity added = host.follow(20_000, StartHost.is("AddSuccessfullyActivity"));
        assertTrue("the camera is reported added, not " + added, StartHost.is("AddSuccessfullyActivity").test(added));
    }

    /**
     * From Home, the B1 camera's network row, its power steps and the list of hubs, whose Select puts {@code hub} into
     * pairing mode and opens the pairing screen; returns Home.
     */
    private static Activity pairingScreen(StartHost host, String account, String hub) throws java.io.IOException {
        Activity home = host.signIn(account, "secret1", "B3C");
        host.follow(10_000, StartHost::statesIn);
        openSettings(host, card(host, home, "B3C"));
        host.tap(R.id.item_network_setting, 5_000, StartHost.is("AddBConfirmPowerActivity"));
        host.tap(R.id.tv_not_powered, 5_000, StartHost.is("AddBatteryPowerActivity"));
        Activity hubs = host.tap(R.id.btn_flash, 5_000, StartHost.is("AddGSelectActivity"));
        RecyclerView rows = hubs.findViewById(R.id.rv_select_g_recycler);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartHost.texts(rows.getChildAt(i)).contains("ID:" + hub)) row = rows.getChildAt(i);
        }
        assertNotNull("the account's hub is listed: " + StartHost.texts(rows), row);
        host.tap(row.findViewById(R.id.btn_select), 5_000, StartHost.is("AddBCameraActivity"));
        host.saveCurrent();
        assertNotNull("the hub is put into pairing mode", cloud.deviceSetting(hub, "subPairingMode"));
        return home;
    }

    /** The card of Home's device list that shows {@code name}, as the user scrolls down to it. */
    static View card(StartHost host, Activity home, String name) throws java.io.IOException {
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < list.getChildCount(); j++) {
                if (StartHost.texts(list.getChildAt(j)).contains(name)) return list.getChildAt(j);
            }
            list.scrollBy(0, list.getHeight() / 2);
            host.follow(300, null);
        }
        throw new AssertionError("Home lists no " + name + ": " + StartHost.texts(list));
    }

    /** Taps Home's {@code card} as a user does, and once the camera has woken and its video plays, the settings entry. */
    static Activity openSettings(StartHost host, View card) throws java.io.IOException {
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
