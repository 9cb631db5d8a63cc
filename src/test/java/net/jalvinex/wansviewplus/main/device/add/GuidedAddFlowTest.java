package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.add.config.PairStep;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The guided add flow's Wi-Fi path, opened for a camera kind as the model list does: the power step leads to the
 * Wi-Fi step, the Wi-Fi entered there goes into the QR code the next step shows with a fresh bind token, the camera
 * that scans it registers with the cloud under that token, and the waiting step follows the cloud until the camera
 * is bound to the account and answers on its gateway; the success step then names the camera in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuidedAddFlowTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    private static int at(NavController nav) {
        return nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    /** What a camera reads from the code on the phone's screen. */
    private static String scan(Drawable code) throws Exception {
        if (code instanceof LayerDrawable) code = ((LayerDrawable) code).getDrawable(((LayerDrawable) code).getNumberOfLayers() - 1);
        Bitmap bitmap = Bitmap.createBitmap(code.getIntrinsicWidth(), code.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        code.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        code.draw(canvas);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void wifiPathBindsTheCameraThatScansTheShownCode() throws Exception {
        StartHost host = new StartHost(new File("target/guided-add-flow-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // The model list opens the flow for the picked camera kind (K3C).
        AddDeviceNavigationActivity.Companion.start(home, DeviceInfoDictionary.getAddDeviceDataList().get(7));
        Activity flow = host.follow(5_000, a -> a instanceof AddDeviceNavigationActivity);
        assertTrue("the guided flow opens, not " + flow, flow instanceof AddDeviceNavigationActivity);
        NavController nav = Navigation.findNavController(flow, R.id.nav_add_fragment);
        assertEquals("it starts at the power step", R.id.i5, at(nav));

        flow.findViewById(R.id.btn_next).performClick();
        host.follow(1_000, a -> at(nav) == R.id.KC);
        assertEquals("the power step leads to the Wi-Fi step", R.id.KC, at(nav));
        ((EditText) flow.findViewById(R.id.etWifiName)).setText("Home");
        ((EditText) flow.findViewById(R.id.etPassword)).setText("pass1234");
        flow.findViewById(R.id.btnJoin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the Wi-Fi step asks to confirm the password", confirm);
        confirm.findViewById(R.id.r2).performClick();

        host.follow(10_000, a -> at(nav) == R.id.Jq && ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        host.saveCurrent();
        assertEquals("the Wi-Fi step leads to the QR step", R.id.Jq, at(nav));
        ImageView code = flow.findViewById(R.id.iv_qr_code);
        String payload = scan(code.getDrawable());
        assertTrue(payload, payload.startsWith("s=Home\np=pass1234\nc="));
        String token = payload.split("\n")[2].substring(2);
        assertNotNull("the cloud knows the token of the code", cloud.registerCamera(token, "K3C0FFEE0001", 7, "K3C"));

        ((CompoundButton) flow.findViewById(R.id.cb_check)).setChecked(true);
        flow.findViewById(R.id.btn_sure).performClick();
        host.follow(1_000, a -> at(nav) == R.id.Mn);
        assertEquals("the QR step leads to the waiting step", R.id.Mn, at(nav));

        PairDeviceModel model = new ViewModelProvider((ComponentActivity) flow).get(PairDeviceModel.class);
        host.follow(30_000, a -> model.getRequestCurrentStep() == PairStep.PairComplete);
        host.saveCurrent();
        assertEquals("the waiting step follows the cloud to the end", PairStep.PairComplete, model.getRequestCurrentStep());
        assertEquals("the bound camera is the one that scanned the code", "K3C0FFEE0001", model.getDeviceId());

        host.follow(10_000, a -> at(nav) == R.id.Ln);
        assertEquals("the waiting step leads to the success step", R.id.Ln, at(nav));
        ((EditText) flow.findViewById(R.id.et_name)).setText("Porch");
        flow.findViewById(R.id.btn_complete).performClick();
        host.follow(15_000, a -> "Porch".equals(cloud.deviceName("K3C0FFEE0001")));
        host.saveCurrent();
        assertEquals("the name given on the success step is the camera's name in the cloud", "Porch", cloud.deviceName("K3C0FFEE0001"));
    }
}
