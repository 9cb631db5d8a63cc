package net.jalvinex.wansviewplus.main.cloud;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.main.device.setting.DeviceSettingsJobsTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * A paid plan the Cloud tab lists takes a camera: its add row opens the device picker, which refuses an empty pick; the
 * camera picked goes under the plan with the cloud, and its storage settings open, where its cloud recording is turned
 * on. A battery camera under a paid plan sends the user from its alert settings to its cloud storage settings, where its
 * alerts are turned to record to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudDeviceJobsTest {
    private static final String OWNER = "picker@example.com";
    private static final String CAMERA = "W5C0PICKER";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addAccount(OWNER, "secret1");
        cloud.addCamera(OWNER, CAMERA, 1, "W5C");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aCameraPutUnderAPlanRecordsToTheCloud() throws Exception {
        String order = cloud.addOrder(OWNER, "basic-monthly");
        cloud.markOrderPaid(order);
        StartHost host = new StartHost(new File("target/cloud-device-test"));
        View tab = CloudPlanJobsTest.openCloudTab(host, OWNER);
        RecyclerView plans = tab.findViewById(R.id.rv_message_list);
        List<View> add = CloudPlanJobsTest.rows(host, plans, R.id.content);
        assertEquals("the plan has its add row", 1, add.size());

        Activity picker = host.tap(add.get(0), 5_000, is("CloudAddDeviceActivity"));
        assertTrue("the device picker opens, not " + picker, picker instanceof CloudAddDeviceActivity);
        RecyclerView devices = picker.findViewById(R.id.rv_device_list);
        host.follow(1_000, a -> devices.getChildCount() > 0);
        host.saveCurrent();
        host.tap(R.id.btn_add, 1_000, null);
        assertEquals("an empty pick is refused", List.of(), cloud.orderDevices(order));
        assertEquals(picker, host.current());

        assertEquals(1, CloudPlanJobsTest.rows(host, devices, R.id.tv_name).size());
        host.tap(devices.findViewHolderForAdapterPosition(0).itemView, 500, null);
        Activity storage = host.tap(R.id.btn_add, 10_000, a -> a instanceof CloudStorageActivity);
        assertEquals("the plan covers the camera", List.of(CAMERA), cloud.orderDevices(order));
        assertTrue("the camera's cloud storage settings open, not " + storage, storage instanceof CloudStorageActivity);

        host.tap(R.id.item_storage_switch, 500, null);
        StartHost.seen(storage.findViewById(R.id.item_time_tips));
        host.tap(R.id.rl_left, 5_000, a -> storage.isFinishing());
        assertTrue(storage.isFinishing());
        assertTrue(cloud.deviceSetting(CAMERA, "cloudStorConfig"), cloud.deviceSetting(CAMERA, "cloudStorConfig").contains("\"enable\":\"1\""));
    }

    @Test
    public void aBatteryCamerasPlanTakesItsAlertsToTheCloudStorageSettings() throws Exception {
        String owner = "keeper@example.com";
        String camera = "B3C0PLAN0001";
        cloud.addAccount(owner, "secret1");
        cloud.addCamera(owner, camera, 4, "B3C");
        String order = cloud.addOrder(owner, "basic-3", camera);
        cloud.markOrderPaid(order);
        StartHost host = new StartHost(new File("target/cloud-device-test/battery"));
        DeviceSettingsJobsTest.openBatterySettings(host, owner);
        host.tap(R.id.item_alert, 10_000, a -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_setting) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue("the alert settings send the user to the plan's settings", offer.findViewById(R.id.btn_go_setting) != null);
        Activity storage = host.tap(offer.findViewById(R.id.btn_go_setting), 5_000, a -> a instanceof CloudStorageBatteryActivity);
        assertTrue("the cloud storage settings open, not " + storage, storage instanceof CloudStorageBatteryActivity);

        host.tap(R.id.item_storage_switch, 500, null); // alerts record to the cloud
        host.saveCurrent();
        host.tap(R.id.rl_left, 15_000, a -> storage.isFinishing());
        String rule = cloud.deviceSetting(camera, "actionDetectConfig");
        assertTrue("the camera records its alerts to the cloud: " + rule, rule != null && rule.contains("\"enable\":\"1\"")
                && rule.contains("\"respondMode\":2"));
    }
}
