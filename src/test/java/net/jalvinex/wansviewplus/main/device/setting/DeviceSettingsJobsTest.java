package net.jalvinex.wansviewplus.main.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The camera's settings hub, reached as a user reaches it: Home's list, the live screen, its settings button. Renaming
 * the camera leaves the new name with the cloud; removing it takes it off the account and brings Home back; the motion
 * alert switch sends the camera's motion detection rule, turned on, through its cloud gateway; sharing with a typed
 * account leaves the share with the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsJobsTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;
    private StartHost host;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Each test starts with the camera on the account (a removal is bound back; a rename stays). */
    @Before
    public void newInstall() throws Exception {
        cloud.addCamera("owner@example.com", CAMERA, 1, "K3C");
        cloud.reportDeviceInfo(CAMERA, "moveMonitorConfig", "{\"enable\":0,\"susceptiveness\":\"2\",\"respondMediaType\":1,"
                + "\"genAlarmThumb\":\"0\",\"policies\":[{\"no\":\"1\",\"enable\":1,\"startTime\":\"00:00\",\"endTime\":\"23:59\"}]}");
        host = new StartHost(new File("target/device-settings-test"));
    }

    @Test
    public void renamingTheCameraReachesTheCloud() throws Exception {
        Activity hub = openSettings();
        row(hub, R.string.set_device_name).performClick();
        Activity name = host.follow(5_000, a -> a instanceof DeviceSettingNameActivity);
        assertTrue("the name screen opens, not " + name, name instanceof DeviceSettingNameActivity);
        ((EditText) name.findViewById(R.id.et_name)).setText("Porch");
        name.findViewById(R.id.toolbar).findViewById(R.id.rl_right).performClick(); // the toolbar's "Save"
        host.follow(10_000, a -> name.isFinishing());
        assertTrue("the name screen closes once saved", name.isFinishing());
        assertEquals("Porch", cloud.deviceName(CAMERA));
    }

    @Test
    public void removingTheCameraTakesItOffTheAccount() throws Exception {
        Activity hub = openSettings();
        row(hub, R.string.set_maintenance).performClick();
        Activity maintenance = host.follow(5_000, a -> a instanceof MaintenanceActivity);
        assertTrue("the maintenance screen opens, not " + maintenance, maintenance instanceof MaintenanceActivity);
        maintenance.findViewById(R.id.item_delete).performClick();
        host.follow(1_000, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Activity home = host.follow(10_000, a -> a instanceof HomeActivity && a != maintenance);
        assertTrue("Home comes back, not " + home, home instanceof HomeActivity);
        assertNull("the cloud still holds the camera on the account", cloud.deviceName(CAMERA));
    }

    @Test
    public void turningMotionDetectionOnReachesTheCamera() throws Exception {
        Activity hub = openSettings();
        row(hub, R.string.set_home_alert).performClick();
        Activity alert = host.follow(5_000, a -> a instanceof DeviceSettingAlertActivity);
        assertTrue("the alert settings open, not " + alert, alert instanceof DeviceSettingAlertActivity);
        alert.findViewById(R.id.itemDetection_switch).performClick();
        host.follow(5_000, a -> cloud.deviceSetting(CAMERA, "moveMonitorConfig").contains("\"enable\":1"));
        String setting = cloud.deviceSetting(CAMERA, "moveMonitorConfig");
        assertTrue(setting, setting.contains("\"enable\":1") && setting.contains("\"no\":\"1\""));
    }

    @Test
    public void sharingWithATypedAccountReachesTheCloud() throws Exception {
        cloud.addAccount("friend@example.com", "secret2");
        Activity hub = openSettings();
        row(hub, R.string.set_share_device).performClick();
        Activity share = host.follow(5_000, a -> a instanceof ShareDeviceActivity);
        assertTrue("the share screen opens, not " + share, share instanceof ShareDeviceActivity);
        host.follow(2_000, null);
        share.findViewById(R.id.ll_invite_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_device).performClick();
        host.follow(1_000, null);
        ((EditText) share.findViewById(R.id.editTextUserName)).setText("friend@example.com");
        share.findViewById(R.id.btnConfirm).performClick();
        host.follow(10_000, a -> cloud.shareReceivers(CAMERA).contains("friend@example.com"));
        assertEquals(java.util.List.of("friend@example.com"), cloud.shareReceivers(CAMERA));
    }

    /** Signs in, taps the camera on Home, waits for its live screen and taps its settings button. */
    private Activity openSettings() throws Exception {
        Activity home = host.signIn("owner@example.com", "secret1", cloud.deviceName(CAMERA));
        host.follow(2_000, null);
        ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0).performClick();
        Activity live = host.follow(20_000, a -> a instanceof DeviceDetailActivity);
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        live.findViewById(R.id.fl_setting).performClick();
        Activity hub = host.follow(5_000, a -> a instanceof DeviceSettingActivity);
        assertTrue("the settings hub opens, not " + hub, hub instanceof DeviceSettingActivity);
        host.follow(500, null);
        return hub;
    }

    /** The hub's row with that title. */
    private static View row(Activity hub, int title) {
        ViewGroup items = hub.findViewById(R.id.ll_items);
        String text = hub.getString(title);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        throw new AssertionError("the hub shows no row " + text + ": " + StartHost.texts(items));
    }
}
