package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.jalvinex.stubs.camera.SoftApCamera;
import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.GatewayChildrenTest;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.ICaptureActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * Adding a camera through its hotspot on the older add screens: Home › "+" › K3C › camera hotspot asks for the
 * phone's camera and scans the camera's label; with the phone joined to the camera's hotspot, the LED step leads to
 * the network step, which lists the networks the camera sees; the user picks one and types its password, the camera
 * takes them with the bind token and registers with the cloud, and the success step names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoftApAddFlowTest {
    private static final String CAMERA = "K3C0AB5F0A01";
    /** The port the app's hotspot step reaches the camera at. */
    private static final int HOTSPOT_PORT = 8601;
    private static CloudServer cloud;
    private static SoftApCamera camera;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo("K3C0A1B2C3D4", "capability", "{\"networkConfig\":\"qr,eth\"}");
        camera = new SoftApCamera(CAMERA, 1, "K3C", cloud.baseUrl(), Arrays.asList("Office", "Home"));
        camera.start(HOTSPOT_PORT);
        System.setProperty("camera.provision.host", InetAddress.getLoopbackAddress().getHostAddress());
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        System.clearProperty("camera.provision.host");
        camera.stop();
        cloud.stop();
    }

    /**
     * What the phone's camera delivers while the user holds {@code label}'s code in the scanner's frame: one preview
     * frame (NV21, in the camera's landscape orientation, {@code width} x {@code height}) with the code inside the
     * crop area the screen marks ({@code crop}, in portrait frame coordinates, as the scanner reads it).
     */
    public static byte[] frameOf(String label, int width, int height, Rect crop) throws Exception {
        Rect area = crop != null && !crop.isEmpty() ? crop : new Rect(0, 0, height, width);
        int side = Math.min(area.width(), area.height());
        BitMatrix code = new QRCodeWriter().encode(label, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int left = area.centerX() - side / 2;
        int top = area.centerY() - side / 2;
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                // portrait (col, row) is landscape (x = row, y = height - 1 - col)
                if (code.get(col, row)) frame[(top + row) + (height - 1 - (left + col)) * width] = 0;
            }
        }
        return frame;
    }

    @Test
    public void hotspotPathScansTheLabelAndBindsThroughTheCamerasHotspot() throws Exception {
        StartHost host = new StartHost(new File("target/soft-ap-add-flow-test"));
        host.signIn("owner@example.com", "secret1", "K3C");
        AddFlowTest.openConnectionChoice(host);

        // Without a device id the hotspot path scans the camera's label first.
        Activity capture = host.tap(R.id.btn_soft_select, 5_000, StartHost.is("CaptureActivity"));
        assertTrue("the hotspot choice opens the scanner, not " + capture, StartHost.is("CaptureActivity").test(capture));
        StartHost.seen((TextView) capture.findViewById(R.id.tv_note_scan));
        // The phone makes the preview's surface, and the scanner opens the phone's camera on it.
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        host.saveCurrent();
        ICaptureActivity scanner = (ICaptureActivity) capture;
        Camera phoneCamera = scanner.getCameraManager().getCamera();
        assertNotNull("the scanner opens the phone's camera", phoneCamera);
        Camera.Size size = phoneCamera.getParameters().getPreviewSize();
        byte[] label = frameOf("did=" + CAMERA + "\nmodel=K3C", size.width, size.height, scanner.getCropRect());

        // The phone is on the camera's hotspot (the camera's id is its network's name), and its location is on.
        Context app = RuntimeEnvironment.getApplication();
        GatewayChildrenTest.joinHotspot(CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        Activity control = capture;
        for (int frame = 0; frame < 5 && !StartHost.is("AddDeviceControlActivity").test(control); frame++) {
            shadowOf(phoneCamera).invokePreviewCallback(label);
            control = host.follow(2_000, StartHost.is("AddDeviceControlActivity"));
        }
        host.saveCurrent();
        assertTrue("the scanned label leads to the hotspot steps, not " + control,
                StartHost.is("AddDeviceControlActivity").test(control));

        // The LED step: the phone already is on the camera's hotspot, so the network step follows.
        host.tap(R.id.btn_wifi_mode_heard_voice, 15_000, a -> {
            PopupWindow shown = shadowOf(a.getApplication()).getLatestPopupWindow();
            return a.findViewById(R.id.btn_wifi_setting_join) != null && shown != null
                    && AddFlowTest.find(shown.getContentView(), "Home") != null;
        });
        host.follow(500, null);
        host.saveCurrent();
        PopupWindow list = shadowOf(control.getApplication()).getLatestPopupWindow();
        assertNotNull("the camera's networks are listed: " + StartHost.texts(control.getWindow().getDecorView()), list);
        assertTrue("the list shows", list.isShowing());
        TextView home = AddFlowTest.find(list.getContentView(), "Home");
        assertNotNull("the list shows each network the camera sees: " + StartHost.texts(list.getContentView()), home);
        StartHost.seen(AddFlowTest.find(list.getContentView(), "Office"));
        host.tap((View) home.getParent(), 1_000, null);
        assertEquals("the picked network is the network's name", "Home",
                ((TextView) control.findViewById(R.id.me_wifi_setting_wifi_name)).getText().toString());

        host.type(control.findViewById(R.id.me_wifi_setting_wifi_key), "pass1234");
        Activity success = host.tap(R.id.btn_wifi_setting_join, 40_000, StartHost.is("AddDeviceSuccessActivity"));
        host.saveCurrent();
        assertEquals("the camera took the picked network", "Home", camera.configuredSsid());
        assertTrue("the camera is reported added, not " + success, StartHost.is("AddDeviceSuccessActivity").test(success));
        host.type(success.findViewById(R.id.et_name), "Den");
        host.tap(R.id.btn_ok, 15_000, a -> "Den".equals(cloud.deviceName(CAMERA)));
        assertEquals("the camera is bound and named", "Den", cloud.deviceName(CAMERA));
    }
}
