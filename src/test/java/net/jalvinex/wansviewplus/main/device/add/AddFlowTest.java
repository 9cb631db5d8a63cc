package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Adding a camera as Home starts it: the devices tab's "+" opens the device-kind list, picking a camera kind whose model
 * the cloud lists with two ways onto the network (QR and cable) opens the choice of connection, and choosing Wi-Fi
 * opens the camera set-up step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFlowTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo("K3C0A1B2C3D4", "capability", "{\"networkConfig\":\"qr,eth\"}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    private static boolean is(Activity activity, String name) {
        return activity != null && activity.getClass().getSimpleName().equals(name);
    }

    /** The shown text view whose text is {@code text}. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homesAddButtonLeadsThroughTheCameraKindAndConnectionChoice() throws Exception {
        StartHost host = new StartHost(new File("target/add-flow-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        assertTrue("home opens, not " + home, is(home, "HomeActivity"));

        home.findViewById(R.id.iv_add).performClick();
        Activity select = host.follow(5_000, a -> is(a, "AddDeviceSelectActivity"));
        assertTrue("the device-kind list opens, not " + select, is(select, "AddDeviceSelectActivity"));
        View decor = select.getWindow().getDecorView();
        assertTrue(StartHost.texts(decor).toString(),
                StartHost.texts(decor).contains(select.getString(R.string.add_select_device_type_nav)));

        String k3c = select.getString(DeviceInfoDictionary.getAddDeviceDataList().get(7).tittle);
        TextView card = find(decor, k3c);
        assertNotNull("the list shows " + k3c + ": " + StartHost.texts(decor), card);
        View root = card;
        while (!root.isClickable()) root = (View) root.getParent();
        root.performClick();

        Activity mode = host.follow(5_000, a -> is(a, "AddDeviceModeActivity"));
        assertTrue("the connection choice opens, not " + mode, is(mode, "AddDeviceModeActivity"));
        assertTrue(StartHost.texts(mode.getWindow().getDecorView()).toString(),
                StartHost.texts(mode.getWindow().getDecorView()).contains(mode.getString(R.string.add_select_connect_mode_nav)));
        assertEquals(7, mode.getIntent().getIntExtra("type", -1));

        mode.findViewById(R.id.btn_wifi_select).performClick();
        Activity setting = host.follow(5_000, a -> is(a, "AddDeviceCameraSettingActivity"));
        host.saveCurrent();
        assertTrue("the camera set-up step opens, not " + setting, is(setting, "AddDeviceCameraSettingActivity"));
        assertTrue(StartHost.texts(setting.getWindow().getDecorView()).toString(),
                StartHost.texts(setting.getWindow().getDecorView()).contains(setting.getString(R.string.add_camera_setting_nav)));
    }
}
