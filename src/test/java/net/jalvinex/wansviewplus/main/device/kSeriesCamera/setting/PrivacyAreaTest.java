package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyAreaActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyModeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Privacy masking of a camera that can sleep and mask a region: the hub's privacy row, its area row, the mask switched
 * on and the area dragged aside; leaving the screen hands the camera the area. A camera that keeps privacy to a schedule
 * opens the privacy screen before it has told its sleep setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyAreaTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"hibernate\":1,\"mic\":1}");
        cloud.reportDeviceInfo(CAMERA, "audioConfig", "{\"micEnable\":\"1\"}");
        cloud.reportDeviceInfo(CAMERA, "privateRegionConfig", "{\"enable\":\"0\",\"areas\":[]}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void privacyMaskingOpensAndSavesAnArea() throws Exception {
        StartHost host = new StartHost(new File("target/privacy-area-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        Activity mode = CameraSettingsTest.openHubRow(host, live, R.string.set_privacy_mode, PrivacyModeActivity.class);
        Activity area = host.tap(R.id.zB, 5_000, a -> a instanceof PrivacyAreaActivity);
        assertTrue("the privacy area opens, not " + area, area instanceof PrivacyAreaActivity);
        host.follow(1_000, null);
        host.tap(R.id.Cq, 500, null);
        StartHost.seen(area.findViewById(R.id.Bf));
        View picture = area.findViewById(R.id.L0);
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
        host.touch(picture, MotionEvent.ACTION_DOWN, x, y);
        host.touch(picture, MotionEvent.ACTION_MOVE, x + 20, y + 10);
        host.touch(picture, MotionEvent.ACTION_UP, x + 20, y + 10);
        host.saveCurrent();
        host.tap(R.id.rl_left, 5_000, a -> a == mode);
        String region = cloud.deviceSetting(CAMERA, "privateRegionConfig");
        assertTrue("the camera masks the area as dragged: " + region, region != null && region.contains("\"enable\":\"1\"")
                && region.contains("\"areas\":[\"") && !region.contains("2500,2500,7500,7500"));
        assertTrue("the area screen closes once saved", area.isFinishing());
    }

    @Test
    public void privacyModeOpensForACameraWithAScheduleThatToldNoSleepSetting() throws Exception {
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"hibernate\":1,\"privateTime\":1,\"mic\":1}");
        try {
            StartHost host = new StartHost(new File("target/privacy-area-test"));
            Activity home = host.signIn("owner@example.com", "secret1", "K3C");
            host.follow(10_000, StartHost::statesIn);
            Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                    a -> a instanceof DeviceDetailActivity);
            Activity mode = CameraSettingsTest.openHubRow(host, live, R.string.set_privacy_mode, PrivacyModeActivity.class);
            assertTrue("the privacy mode screen stays open: " + mode, !mode.isFinishing());
        } finally {
            cloud.reportDeviceInfo(CAMERA, "capability", "{\"hibernate\":1,\"mic\":1}");
        }
    }
}
