package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity;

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
                + "\"autoplay\":0,\"customs\":[{\"name\":\"Hush\",\"url\":\"\"}]}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void choosingASoothingToneSetsItOnTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/baby-monitor-soothing"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(2_000, null);
        ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0).performClick();
        Activity live = host.follow(20_000, a -> a instanceof DeviceDetailActivity);
        live.findViewById(R.id.fl_setting).performClick();
        String row = home.getString(R.string.set_soothing_sound);
        Activity hub = host.follow(10_000, a -> a instanceof DeviceSettingActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains(row));
        ViewGroup rows = hub.findViewById(R.id.ll_items);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            if (row.contentEquals(((TextView) item.findViewById(R.id.tv_title)).getText())) item.performClick();
        }
        Activity soothing = host.follow(10_000, a -> a instanceof SoothingSoundActivity
                && a.findViewById(R.id.rv_list) != null && ((RecyclerView) a.findViewById(R.id.rv_list)).getChildCount() > 0);
        host.saveCurrent();
        assertTrue("the soothing sound screen lists the camera's tone: " + StartHost.texts(soothing.getWindow().getDecorView()),
                StartHost.texts(soothing.getWindow().getDecorView()).contains("Hush"));

        ((RecyclerView) soothing.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.rb_radio).performClick();
        host.follow(3_000, a -> String.valueOf(cloud.deviceInfo(CAMERA, "soothingToneConfig")).contains("\"curToneName\":\"Hush\""));
        String config = cloud.deviceInfo(CAMERA, "soothingToneConfig");
        assertTrue("the camera plays the chosen tone: " + config, config.contains("\"curToneName\":\"Hush\""));
    }
}
