package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.store.StoreWebActivity;
import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.Set4GEmailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFDetectionTimeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A camera with local RTSP and ONVIF, an SD card, two SIM cards and a white light: each job starts on the live screen, most
 * through its settings hub, and hands the camera its new value through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraServicesTest {
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo(CAMERA, "capability", "{\"localRtsp\":1,\"onvif\":1,\"localStorageTypes\":\"tf\",\"simsCtrl\":\"1\","
                + "\"whiteLightCtl\":\"1\",\"videoQualities\":{\"HD\":1}}");
        cloud.reportDeviceInfo(CAMERA, "streamConfig", "{\"streams\":[{\"quality\":\"1\",\"localUrl\":\"rtsp://192.168.1.20:554/live/ch0\"}]}");
        cloud.reportDeviceInfo(CAMERA, "localAccountConfig", "{\"username\":\"admin\",\"password\":\"pw\"}");
        cloud.reportDeviceInfo(CAMERA, "rtspConfig", "{\"enable\":\"1\",\"port\":554,\"verify\":\"1\"}");
        cloud.reportDeviceInfo(CAMERA, "tfcardConfig", "{\"status\":2,\"capacityBytes\":32000000000,\"freespaceBytes\":8000000000}");
        cloud.reportDeviceInfo(CAMERA, "networkConfig", "{\"netLinkType\":\"4g\",\"cellularSignal\":\"3\",\"ipConfigMode\":\"manual\"}");
        cloud.reportDeviceInfo(CAMERA, "simsConfig", "{\"iccid1\":\"8986000000000000001\",\"src1\":\"builtin\",\"enable1\":0,"
                + "\"status1\":1,\"iccid2\":\"8986000000000000002\",\"src2\":\"slot\",\"enable2\":1,\"status2\":1}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void changingTheRtspPortReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-rtsp"));
        Activity local = openSetting(host, R.string.set_local_application, LocalServiceActivity.class);
        for (int row : new int[] {R.id.item_on_if, R.id.item_account}) { // ONVIF, then the local account it signs in with
            Activity onvif = host.tap(row, 5_000, a -> a instanceof OnIfSettingActivity);
            assertTrue("the ONVIF screen opens, not " + onvif, onvif instanceof OnIfSettingActivity);
            host.saveCurrent();
            host.tap(R.id.rl_left, 5_000, a -> a == local);
            host.follow(600, null); // the screen takes one tap each half second
        }
        Activity rtsp = host.tap(R.id.item_rtsp, 5_000, a -> a instanceof RTSPServiceSetActivity);
        assertTrue("the RTSP screen opens, not " + rtsp, rtsp instanceof RTSPServiceSetActivity);
        host.type(rtsp.findViewById(R.id.met_rtsp_port), "1554");
        host.tap(R.id.rl_right, 0, null); // the toolbar's "Save"
        host.follow(5_000, a -> String.valueOf(cloud.deviceSetting(CAMERA, "rtspConfig")).contains("1554"));
        String setting = cloud.deviceSetting(CAMERA, "rtspConfig");
        assertTrue(setting, setting.contains("\"port\":\"1554\"") && setting.contains("\"enable\":\"1\""));
    }

    @Test
    public void anRtspUrlWithoutAPortShowsTheDefaultPort() throws Exception {
        String streams = "{\"streams\":[{\"quality\":\"1\",\"localUrl\":\"rtsp://192.168.1.20%s/live/ch0\"}]}";
        cloud.reportDeviceInfo(CAMERA, "streamConfig", String.format(streams, "")); // the camera names no port
        try {
            StartHost host = new StartHost(new File("target/camera-services-rtsp-default"));
            openSetting(host, R.string.set_local_application, LocalServiceActivity.class);
            Activity rtsp = host.tap(R.id.item_rtsp, 5_000, a -> a instanceof RTSPServiceSetActivity);
            assertTrue("the RTSP screen opens, not " + rtsp, rtsp instanceof RTSPServiceSetActivity);
            assertEquals("rtsp's own port", "554", ((TextView) rtsp.findViewById(R.id.met_rtsp_port)).getText().toString());
            assertEquals("[HD] rtsp://admin:pw@192.168.1.20:554/live/ch0", // the address a player is given
                    ((TextView) rtsp.findViewById(R.id.tv_play_url_1)).getText().toString());
        } finally {
            cloud.reportDeviceInfo(CAMERA, "streamConfig", String.format(streams, ":554"));
        }
    }

    @Test
    public void formattingTheSdCardReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-sd"));
        Activity card = openSetting(host, R.string.set_card_storage, TFCardActivity.class);
        host.tap(R.id.item_storage_switch, 500, null); // recording to the card, over its recording window
        Activity window = host.tap(R.id.item_time, 5_000, a -> a instanceof TFDetectionTimeActivity);
        assertTrue("the recording window opens, not " + window, window instanceof TFDetectionTimeActivity);
        host.saveCurrent();
        host.tap(R.id.rl_left, 5_000, a -> a == card);
        host.follow(600, null); // the screen takes one tap each half second
        host.tap(R.id.item_switch_type, 600, null); // when the card is full: stop recording
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_stop_storage), 600, null);
        host.tap(R.id.btn_format, 500, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 5_000,
                a -> cloud.deviceSetting(CAMERA, "tfcardFormat") != null);
        assertNotNull("the camera is told to format its card", cloud.deviceSetting(CAMERA, "tfcardFormat"));
        host.tap(R.id.rl_left, 5_000, a -> card.isFinishing());
        String storage = cloud.deviceSetting(CAMERA, "localStorConfig");
        assertTrue("the camera records to its card and stops when it is full: " + storage,
                storage.contains("\"enable\":\"1\"") && storage.contains("\"writeMode\":\"2\""));
    }

    @Test
    public void switchingToTheOtherSimCardReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-sims"));
        Activity sims = openSetting(host, R.string.set_sims, SimsConfigActivity.class);
        host.follow(10_000, a -> a.findViewById(R.id.enable) != null && a.findViewById(R.id.enable).isShown()); // the camera's SIM cards come in
        View enable = sims.findViewById(R.id.enable); // the first card's "enable", shown while the second is in use
        assertTrue("the first card offers to be enabled", enable != null && enable.isShown());
        host.tap(enable, 5_000, a -> cloud.deviceSetting(CAMERA, "simsControl") != null);
        String setting = cloud.deviceSetting(CAMERA, "simsControl");
        assertTrue(setting, setting != null && setting.contains("\"enable1\":\"1\"") && setting.contains("\"enable2\":\"0\""));
        host.follow(5_000, a -> ShadowDialog.getLatestDialog() instanceof FlowDialog); // the switch is confirmed
        android.app.Dialog done = ShadowDialog.getLatestDialog();
        assertTrue("the switch is confirmed: " + StartHost.texts(done.getWindow().getDecorView()),
                StartHost.texts(done.getWindow().getDecorView()).contains(sims.getString(R.string.sim_switched)));
        host.tap(done.findViewById(R.id.btn_ok), 500, null);
        assertTrue("OK closes the confirmation", !done.isShowing());
    }

    @Test
    public void rechargingASimOpensItsRechargePageForTheAccountsEmail() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-recharge"));
        Activity sims = openSetting(host, R.string.set_sims, SimsConfigActivity.class);
        RecyclerView cards = (RecyclerView) ((ViewGroup) sims.findViewById(R.id.vp_viewPager)).getChildAt(0);
        host.follow(10_000, a -> cards.findViewHolderForAdapterPosition(0) != null); // the camera's SIM cards come in
        Activity page = host.tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_go_web), 5_000,
                a -> a instanceof StoreWebActivity); // the first card's data plan
        assertTrue("the recharge page opens, not " + page, page instanceof StoreWebActivity);
        assertEquals(cloud.baseUrl() + "/store/pay/recharge?iccid=8986000000000000001", page.getIntent().getStringExtra("url"));
        String asked = cloud.deviceSetting(CAMERA, "iccidRecharge");
        assertTrue(asked, asked.contains("\"email\":\"owner@example.com\"") && asked.contains("8986000000000000001"));
        String url = page.getIntent().getStringExtra("url");
        assertEquals("the page is loaded", url, org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("the cloud serves the page", 200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void turningTheWhiteLightOnReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-light"));
        Activity live = openLive(host);
        host.follow(3_000, a -> a.findViewById(R.id.tv_white_light).getVisibility() == View.VISIBLE);
        host.tap(R.id.tv_white_light, 500, null);
        View popup = org.robolectric.Shadows.shadowOf(live.getApplication()).getLatestPopupWindow().getContentView();
        String on = live.getString(R.string.play_lightmode_open);
        int[] rows = {R.id.quality_1, R.id.quality_2, R.id.quality_3};
        int[] labels = {R.id.tv_quality_1, R.id.tv_quality_2, R.id.tv_quality_3};
        for (int i = 0; i < rows.length; i++) {
            if (on.contentEquals(((TextView) popup.findViewById(labels[i])).getText())) host.tap(popup.findViewById(rows[i]), 0, null);
        }
        host.follow(5_000, a -> cloud.deviceSetting(CAMERA, "whiteLightConfig") != null);
        assertEquals("{\"lightMode\":1}", cloud.deviceSetting(CAMERA, "whiteLightConfig"));
    }

    @Test
    public void choosingAnAutomaticAddressReachesTheCamera() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-ip"));
        Activity ip = openSetting(host, R.string.set_ip_address, IpAddressConfigActivity.class);
        host.tap(R.id.act_Auto, 500, null);
        host.tap(R.id.km, 5_000, a -> ip.isFinishing()); // the toolbar's "Save"
        String setting = cloud.deviceSetting(CAMERA, "staticIpConfig");
        assertTrue(setting, setting.contains("\"ipConfigMode\":\"auto\""));
        assertTrue("the screen closes once the camera took it", ip.isFinishing());
    }

    /** Signs in and opens the camera's live screen from Home. */
    private static Activity openLive(StartHost host) throws Exception {
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        Activity live = host.tap(list.getChildAt(0), 20_000, a -> a instanceof DeviceDetailActivity);
        assertTrue("the live screen opens, not " + live, live instanceof DeviceDetailActivity);
        return live;
    }

    @Test
    public void theSimAccountsEmailIsSet() throws Exception {
        StartHost host = new StartHost(new File("target/camera-services-sim-email"));
        Activity email = openSetting(host, R.string.set_4g_email, Set4GEmailActivity.class);
        host.follow(1_000, null);
        SemanticsNode field = composeNode(email, SemanticsActions.INSTANCE.getSetText(), null);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText = field.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        setText.getAction().invoke(new AnnotatedString("sim@example.com", java.util.List.of(), java.util.List.of()));
        host.follow(300, null);
        SemanticsNode confirm = composeNode(email, SemanticsActions.INSTANCE.getOnClick(), email.getString(R.string.common_confirm));
        AccessibilityAction<Function0<Boolean>> click = confirm.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        host.follow(5_000, a -> email.isFinishing());
        assertEquals("sim@example.com", cloud.eiotAccount("owner@example.com"));
        assertTrue("the e-mail screen closes once set", email.isFinishing());
    }

    /**
     * The Compose node of {@code screen} that takes {@code action}, shown with a size, turned on, and showing a word
     * (its own or its children's; {@code word} when given) as a user sees it.
     */
    private static SemanticsNode composeNode(Activity screen, SemanticsPropertyKey<?> action, String word) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ViewRootForTest && view.isShown()) {
                java.util.ArrayDeque<SemanticsNode> nodes = new java.util.ArrayDeque<>();
                nodes.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
                while (!nodes.isEmpty()) {
                    SemanticsNode node = nodes.poll();
                    nodes.addAll(node.getChildren());
                    if (!node.getConfig().contains(action)) continue;
                    String words = words(node);
                    if (word != null && !words.contains(word)) continue;
                    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
                    assertTrue("the node is shown with a size: " + bounds, node.getLayoutInfo().isPlaced()
                            && bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getTop() < view.getHeight());
                    assertTrue("the node shows a word: " + node, !words.trim().isEmpty());
                    assertTrue("the node is turned on", !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
                    return node;
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no shown node takes " + action + (word == null ? "" : " with " + word));
    }

    /** The texts, edited text and descriptions of a node and its children. */
    private static String words(SemanticsNode node) {
        StringBuilder words = new StringBuilder();
        for (SemanticsPropertyKey<?> key : java.util.List.of(SemanticsProperties.INSTANCE.getText(),
                SemanticsProperties.INSTANCE.getEditableText(), SemanticsProperties.INSTANCE.getContentDescription())) {
            Object value = SemanticsConfigurationKt.getOrNull(node.getConfig(), key);
            if (value != null) words.append(value).append(' ');
        }
        for (SemanticsNode child : node.getChildren()) words.append(words(child));
        return words.toString();
    }

    /** Opens the live screen, its settings hub, and the hub row titled {@code title}. */
    private static Activity openSetting(StartHost host, int title, Class<? extends Activity> screen) throws Exception {
        return CameraSettingsTest.openHubRow(host, openLive(host), title, screen);
    }
}
