package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Settings the camera's settings hub leads to, each reached from the live screen's settings button and each handing
 * the camera its new value through the cloud.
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
        on.performClick();
        host.follow(3_000, a -> String.valueOf(cloud.deviceInfo(CAMERA, "hibernateConfig")).contains("\"enable\":1"));
        assertEquals("{\"enable\":1}", cloud.deviceInfo(CAMERA, "hibernateConfig"));
    }

    @Test
    public void choosingATimeZoneSetsTheCamerasClock() throws Exception {
        StartHost host = new StartHost(new File("target/camera-settings-zone"));
        Activity zones = openSetting(host, R.string.set_time_zone, TimeZoneActivity.class);
        RecyclerView list = zones.findViewById(R.id.rv_timezone);
        host.follow(3_000, a -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        host.follow(500, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_formatting).performClick();
        host.follow(3_000, a -> zones.isFinishing());
        String clock = cloud.deviceInfo(CAMERA, "timeConfig");
        assertTrue("the camera's clock takes a zone other than UTC: " + clock,
                clock != null && !clock.contains("\"tzName\":\"UTC\""));
        assertTrue("the screen closes once the camera took it", zones.isFinishing());
    }

    /** Signs in, opens the camera from Home, its settings from the live screen, and the hub row titled {@code title}. */
    private static Activity openSetting(StartHost host, int title, Class<? extends Activity> screen) throws Exception {
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(2_000, null);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        list.getChildAt(0).performClick();
        Activity live = host.follow(20_000, a -> a instanceof DeviceDetailActivity);
        return openHubRow(host, live, title, screen);
    }

    /** From the live screen {@code live}, opens its settings hub and the hub row titled {@code title}. */
    static Activity openHubRow(StartHost host, Activity live, int title, Class<? extends Activity> screen) throws Exception {
        live.findViewById(R.id.fl_setting).performClick();
        String row = live.getString(title);
        Activity hub = host.follow(10_000, a -> a instanceof DeviceSettingActivity
                && StartHost.texts(a.getWindow().getDecorView()).contains(row));
        assertTrue("the settings hub lists " + row + ": " + StartHost.texts(hub.getWindow().getDecorView()),
                hub instanceof DeviceSettingActivity);
        ViewGroup rows = hub.findViewById(R.id.ll_items);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            if (row.contentEquals(((TextView) item.findViewById(R.id.tv_title)).getText())) item.performClick();
        }
        Activity opened = host.follow(10_000, screen::isInstance);
        host.saveCurrent();
        assertTrue("the " + screen.getSimpleName() + " opens, not " + opened, screen.isInstance(opened));
        return opened;
    }
}
