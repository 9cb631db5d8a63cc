package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.setting.DeviceSettingsJobsTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * A baby camera's cry detection: the soothing sound screen, reached from the settings hub of a camera that tells
 * cries apart, lists the camera's recorded soothing tones, and the tone chosen there is the one the camera plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyMonitorJobsTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"insideSoundCognitiveTypes\":\"cry\"}");
        cloud.reportDeviceInfo(CAMERA, "soothingToneConfig", "{\"curToneGroup\":\"customs\",\"curToneName\":\"\","
                + "\"autoplay\":0,\"customs\":[{\"name\":\"Hush\",\"url\":\"\"},{\"name\":\"Lull\",\"url\":\"\"}]}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void choosingTheSecondSoothingToneSetsItOnTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/baby-monitor-soothing"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        Activity live = host.tap(((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0), 20_000,
                a -> a instanceof DeviceDetailActivity);
        Activity hub = DeviceSettingsJobsTest.openHub(host, live);
        Activity soothing = host.tap(DeviceSettingsJobsTest.hubRow(hub, R.string.set_soothing_sound), 10_000,
                a -> a instanceof SoothingSoundActivity && a.findViewById(R.id.rv_list) != null
                        && ((RecyclerView) a.findViewById(R.id.rv_list)).getChildCount() > 1);
        host.saveCurrent();
        RecyclerView tones = soothing.findViewById(R.id.rv_list);
        assertTrue("the soothing sound screen lists both tones: " + StartHost.texts(tones),
                StartHost.texts(tones).contains("Hush") && StartHost.texts(tones).contains("Lull"));
        StartHost.seen(tones.getChildAt(0));

        host.tap(tones.getChildAt(1).findViewById(R.id.rb_radio), 3_000,
                a -> String.valueOf(cloud.deviceInfo(CAMERA, "soothingToneConfig")).contains("\"curToneName\":\"Lull\""));
        String config = cloud.deviceInfo(CAMERA, "soothingToneConfig");
        assertTrue("the camera plays the chosen tone: " + config, config.contains("\"curToneName\":\"Lull\""));
    }
}
