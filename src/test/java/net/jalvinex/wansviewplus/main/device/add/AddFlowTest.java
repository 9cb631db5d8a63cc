package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.dialog.CloudFreeDialog;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Adding a Wi-Fi camera as Home starts it: the devices tab's "+" opens the device-kind list, the K3C kind (whose model
 * the cloud lists with QR and cable set-up) opens the choice of connection, Wi-Fi leads through the camera set-up step
 * to the network form, which refuses an empty network name; the QR it then shows carries the network and a bind token,
 * and so does its enlarged copy (a double tap); "not heard" offers the camera hotspot, its tip's link leads back to the
 * code. Once the user goes on, the camera that scans the code registers with the cloud, and the success step names it;
 * back on Home, the account that never had the free cloud plan is offered it. When no camera comes online in time the
 * fail step offers to try again, and a camera bound to another account is reported with that account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFlowTest {
    private static final String CAMERA = "K3C0FFEE0001";
    private static final String OTHER = "K3C0FFEE0002";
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

    /** The shown text view whose text is {@code text}. */
    static TextView find(View view, String text) {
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

    /** Home › "+" › the K3C kind: the choice of connection, as a user reaches it. */
    static Activity openConnectionChoice(StartHost host) throws Exception {
        Activity select = host.tap(R.id.iv_add, 5_000, StartHost.is("AddDeviceSelectActivity"));
        assertTrue("the device-kind list opens, not " + select, StartHost.is("AddDeviceSelectActivity").test(select));
        String k3c = select.getString(DeviceInfoDictionary.getAddDeviceDataList().get(7).tittle);
        View card = find(select.getWindow().getDecorView(), k3c);
        assertNotNull("the list shows " + k3c + ": " + StartHost.texts(select.getWindow().getDecorView()), card);
        while (!card.isClickable()) card = (View) card.getParent();
        host.follow(10_000, a -> net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().getCapabilityCache().getCapability("K3C") != null); // the capability table the list fetched
        Activity mode = host.tap(card, 5_000, StartHost.is("AddDeviceModeActivity"));
        assertTrue("the connection choice opens, not " + mode, StartHost.is("AddDeviceModeActivity").test(mode));
        return mode;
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
    public void wifiCameraScansTheShownCodeAndIsBoundAndNamed() throws Exception {
        StartHost host = new StartHost(new File("target/add-flow-test"));
        host.signIn("owner@example.com", "secret1", "K3C");
        openConnectionChoice(host);

        Activity qr = showCode(host);
        ImageView code = StartHost.seen(qr.findViewById(R.id.iv_qr_code));
        String payload = scan(code.getDrawable());
        assertTrue(payload, payload.startsWith("s=Home\np=pass1234\nc="));
        String token = payload.split("\n")[2].substring(2);

        // Not heard: the camera hotspot is offered, and the tip's link leads back to the code.
        Activity notHeard = host.tap(R.id.tv_sound, 5_000, StartHost.is("AddDeviceNotHeardActivity"));
        host.saveCurrent();
        assertEquals("the hotspot way is offered", notHeard.getString(R.string.add_soft_mode),
                StartHost.seen((TextView) notHeard.findViewById(R.id.btn_soft_select)).getText().toString());
        TextView tips = StartHost.seen(notHeard.findViewById(R.id.tv_soft_tips));
        String link = notHeard.getString(R.string.add_soft_ap_tips_match);
        int at = tips.getText().toString().indexOf(link) + link.length() / 2;
        int line = tips.getLayout().getLineForOffset(at);
        float x = tips.getTotalPaddingLeft() + tips.getLayout().getPrimaryHorizontal(at);
        float y = tips.getTotalPaddingTop() + (tips.getLayout().getLineTop(line) + tips.getLayout().getLineBottom(line)) / 2f;
        host.touch(tips, MotionEvent.ACTION_DOWN, x, y);
        host.touch(tips, MotionEvent.ACTION_UP, x, y);
        assertSame("the tip's link leads back to the code", qr, host.follow(2_000, StartHost.is("AddDeviceScanQRActivity")));

        // A double tap enlarges the code, which reads the same; a tap on it closes it.
        for (int tap = 0; tap < 2; tap++) {
            host.touch(code, MotionEvent.ACTION_DOWN, code.getWidth() / 2f, code.getHeight() / 2f);
            host.touch(code, MotionEvent.ACTION_UP, code.getWidth() / 2f, code.getHeight() / 2f);
            host.follow(100, null);
        }
        Activity big = host.follow(5_000, a -> StartHost.is("AddDeviceQRcodeActivity").test(a)
                && ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        host.saveCurrent();
        ImageView enlarged = StartHost.seen(big.findViewById(R.id.iv_qr_code));
        assertTrue("the code is enlarged", enlarged.getWidth() > code.getWidth());
        assertEquals("the enlarged code reads as the shown one", payload, scan(enlarged.getDrawable()));
        assertSame("a tap closes the enlarged code", qr, host.tap(enlarged, 2_000, StartHost.is("AddDeviceScanQRActivity")));

        host.tap(R.id.btn_sure, 5_000, StartHost.is("AddDeviceWifiWaitingActivity"));
        // The camera scans the code: it joins the network and registers with the cloud under the token.
        assertNotNull("the cloud knows the token of the code", cloud.registerCamera(token, CAMERA, 1, "K3C"));

        Activity success = host.follow(40_000, StartHost.is("AddDeviceSuccessActivity"));
        host.saveCurrent();
        assertTrue("the bound camera is reported added, not " + success, StartHost.is("AddDeviceSuccessActivity").test(success));
        host.type(success.findViewById(R.id.et_name), "Porch");
        host.tap(R.id.btn_ok, 15_000, a -> "Porch".equals(cloud.deviceName(CAMERA)));
        host.saveCurrent();
        assertEquals("the name given on the success step is the camera's name in the cloud", "Porch", cloud.deviceName(CAMERA));

        // Back on Home, an account that never had the free plan is offered it for the bound camera; the user declines.
        host.follow(10_000, a -> offer() != null);
        Dialog offer = offer();
        assertNotNull("Home offers the free cloud plan after the bind", offer);
        host.tap(offer.findViewById(R.id.fl_cancel), 1_000, null);
        assertFalse("the offer closes", offer.isShowing());
    }

    @Test
    public void cameraNotOnlineInTimeFailsAndOneBoundElsewhereIsReported() throws Exception {
        StartHost host = new StartHost(new File("target/add-flow-fail-test"));
        host.signIn("owner@example.com", "secret1", "K3C");
        openConnectionChoice(host);
        Activity qr = showCode(host);
        String token = scan(((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).split("\n")[2].substring(2);

        host.tap(R.id.btn_sure, 5_000, StartHost.is("AddDeviceWifiWaitingActivity"));
        Activity fail = host.follow(200_000, StartHost.is("AddDeviceFailActivity"));
        host.saveCurrent();
        assertTrue("no camera online in three minutes fails, not " + fail, StartHost.is("AddDeviceFailActivity").test(fail));
        StartHost.seen(fail.findViewById(R.id.btn_know));
        assertSame("trying again leads back to the code", qr, host.tap(R.id.btn_reconnect, 2_000, StartHost.is("AddDeviceScanQRActivity")));

        // A camera bound to another account scans the code.
        cloud.addAccount("other@example.com", "secret2");
        cloud.addCamera("other@example.com", OTHER, 1, "K3C");
        cloud.nameDevice(OTHER, "Neighbour");
        cloud.registerCamera(token, OTHER, 1, "K3C");
        host.tap(R.id.btn_sure, 5_000, StartHost.is("AddDeviceWifiWaitingActivity"));
        Activity already = host.follow(20_000, StartHost.is("AddDeviceAlreadyActivity"));
        host.saveCurrent();
        assertEquals("the camera's account is named", already.getString(R.string.add_bound_by_other_tips, "other@example.com"),
                ((TextView) StartHost.seen(already.findViewById(R.id.tv_username))).getText().toString());
        Activity home = host.tap(R.id.btn_ok, 20_000, a -> StartHost.is("HomeActivity").test(a) && StartHost.statesIn(a));
        assertTrue("OK leads Home, not " + home, StartHost.is("HomeActivity").test(home));
        assertEquals("the camera stays with its account", "Neighbour", cloud.deviceName(OTHER));
        assertFalse("Home does not list it", StartHost.texts(home.getWindow().getDecorView()).contains("Neighbour"));
    }

    /** The phone's Wi-Fi is on but joined to no network: the form leaves the network name empty, and join off. */
    @Test
    public void wifiOnButNotJoinedLeavesTheNetworkNameEmpty() throws Exception {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        assertTrue("Wi-Fi is on", wifi.isWifiEnabled());
        assertEquals("joined to no network", "<unknown ssid>", wifi.getConnectionInfo().getSSID());
        StartHost host = new StartHost(new File("target/add-flow-no-network-test"));
        host.signIn("owner@example.com", "secret1", "K3C");
        openConnectionChoice(host);
        host.tap(R.id.btn_wifi_select, 5_000, StartHost.is("AddDeviceCameraSettingActivity"));
        Activity form = host.tap(R.id.btn_flash, 5_000, StartHost.is("AddDeviceWifiSettingActivity"));
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_formatting), 1_000, null);
        host.saveCurrent();
        assertEquals("no network name is filled in", "", ((TextView) form.findViewById(R.id.et_wifi_name)).getText().toString());
        assertFalse("join stays off", form.findViewById(R.id.btn_join).isEnabled());
    }

    /** Connection choice › Wi-Fi › the camera set-up step › the network form, filled in: the QR screen with its code. */
    private static Activity showCode(StartHost host) throws Exception {
        host.tap(R.id.btn_wifi_select, 5_000, StartHost.is("AddDeviceCameraSettingActivity"));
        Activity form = host.tap(R.id.btn_flash, 5_000, StartHost.is("AddDeviceWifiSettingActivity"));
        assertTrue("the network form opens, not " + form, StartHost.is("AddDeviceWifiSettingActivity").test(form));
        // The form tells why it needs the location first; the user agrees, and allows it.
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue("the form explains the location request", why != null && why.isShowing());
        View panel = ((ViewGroup) why.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the reasons stand on a white panel, off its edges", panel.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) panel.getBackground()).getColor() == Color.WHITE
                && why.findViewById(R.id.tv_title).getLeft() > 0);
        host.tap(why.findViewById(R.id.btn_formatting), 1_000, null);

        TextView name = form.findViewById(R.id.et_wifi_name);
        TextView password = form.findViewById(R.id.et_password);
        host.type(name, "");
        host.type(password, "pass1234");
        assertFalse("an empty network name is refused", form.findViewById(R.id.btn_join).isEnabled());
        host.type(name, "Home");
        Activity qr = host.tap(R.id.btn_join, 10_000, a -> StartHost.is("AddDeviceScanQRActivity").test(a)
                && ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        host.saveCurrent();
        assertTrue("the form leads to the QR, not " + qr, StartHost.is("AddDeviceScanQRActivity").test(qr));
        return qr;
    }

    /** The free cloud offer, while it shows. */
    private static Dialog offer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CloudFreeDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }
}
