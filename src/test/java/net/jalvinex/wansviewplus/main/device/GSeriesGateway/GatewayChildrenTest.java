package net.jalvinex.wansviewplus.main.device.GSeriesGateway;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.camera.SoftApCamera;
import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.util.List;

/**
 * A gateway hub with two battery cameras paired to it: Home's gateway card opens the gateway's settings, whose SD card
 * row shows the hub's card; its child devices row lists both, in edit mode a camera's delete icon, once confirmed,
 * unbinds it from the account, and the add card leads to the steps that add another camera. Its network row moves the
 * hub to another network through the hub's hotspot, after which the hub is online again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewayChildrenTest {
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String CHILD = "B3C0A1B2C3D4";
    private static final String OTHER = "B4C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}"); // the hub is on a cable
        cloud.reportDeviceInfo(GATEWAY, "tfcardConfig", "{\"status\":2,\"capacityBytes\":32000000000,\"freespaceBytes\":8000000000}");
        cloud.addChild("owner@example.com", GATEWAY, CHILD, 3, "B3C", "B2");
        cloud.addChild("owner@example.com", GATEWAY, OTHER, 3, "B4C", "B1");
        cloud.reportDeviceInfo(GATEWAY, "capability", "{\"speaker\":1}"); // the hub's model
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void childrenAreListedOneIsRemovedAndAnotherAdded() throws Exception {
        StartHost host = new StartHost(new File("target/gateway-children-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(10_000, StartHost::statesIn);
        Activity gateway = host.tap(home.findViewById(R.id.cv_gateway_root), 5_000, StartHost.is("GatewaySettingActivity"));
        Activity card = host.tap(R.id.item_tf_storage, 5_000, StartHost.is("TFGatewayCardActivity")); // the hub's SD card
        assertTrue("the hub's card opens, not " + card, StartHost.is("TFGatewayCardActivity").test(card));
        host.saveCurrent();
        host.tap(R.id.rl_left, 5_000, a -> a == gateway);
        host.follow(600, null); // the screen takes one tap each half second
        Activity children = host.tap(R.id.item_child_device, 5_000, StartHost.is("SettingChildDevicesActivity"));
        host.follow(10_000, a -> StartHost.texts(a.getWindow().getDecorView()).containsAll(java.util.List.of("ID:" + CHILD, "ID:" + OTHER))); // the hub's children come in
        host.saveCurrent();
        assertTrue("the child devices open, not " + children, StartHost.is("SettingChildDevicesActivity").test(children));
        RecyclerView list = children.findViewById(R.id.rv_gateway_child_setting);
        for (String child : new String[] {CHILD, OTHER}) {
            assertTrue(StartHost.texts(list).toString(), StartHost.texts(list).contains("ID:" + child));
            StartHost.seen(row(list, "ID:" + child));
        }

        host.tap(children.findViewById(R.id.toolbar).findViewById(R.id.rl_right), 500, null); // edit
        host.tap(row(list, "ID:" + CHILD).findViewById(R.id.iv_device_select), 500, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        host.tap(confirm.findViewById(R.id.btn_confirm), 5_000,
                a -> !StartHost.texts(a.getWindow().getDecorView()).contains("ID:" + CHILD));
        host.saveCurrent();
        assertNull("the camera is unbound", cloud.deviceName(CHILD));
        assertTrue(StartHost.texts(list).toString(),
                !StartHost.texts(list).contains("ID:" + CHILD) && StartHost.texts(list).contains("ID:" + OTHER));

        String add = children.getString(R.string.set_add_child_device);
        Activity select = host.tap(row(list, add).findViewById(R.id.card_g_add), 5_000,
                StartHost.is("AddChildDeviceSelectActivity"));
        assertTrue("the device types to add open, not " + select, StartHost.is("AddChildDeviceSelectActivity").test(select));
        Activity adding = host.tap(R.id.cv_b1, 5_000, StartHost.is("AddBCameraActivity"));
        host.saveCurrent();
        assertTrue("the camera's add steps open, not " + adding, StartHost.is("AddBCameraActivity").test(adding));
    }

    @Test
    public void theHubMovesToAnotherNetworkThroughItsHotspot() throws Exception {
        SoftApCamera hub = startHotspot(GATEWAY, cloud);
        try {
            StartHost host = new StartHost(new File("target/gateway-children-test/network"));
            Activity home = host.signIn("owner@example.com", "secret1", "G3C");
            host.follow(10_000, a -> StartHost.statesIn(a)
                    && MainApplication.getInstance().getCapabilityCache().getCapability("G3C") != null);
            host.tap(home.findViewById(R.id.cv_gateway_root), 5_000, StartHost.is("GatewaySettingActivity"));
            Activity control = host.tap(R.id.item_network, 5_000, StartHost.is("AddGControlActivity"));
            assertTrue("the hub's network steps open, not " + control, StartHost.is("AddGControlActivity").test(control));
            host.saveCurrent();

            // The user holds the hub's button: it leaves its network and opens its hotspot. The phone's Wi-Fi is off, so
            // the hotspot step sends the user to the phone's Wi-Fi settings, where the user joins the hub's hotspot.
            cloud.setDeviceOnline(GATEWAY, false);
            Context app = RuntimeEnvironment.getApplication();
            ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            host.tap(R.id.btn_wifi_mode_heard_voice, 5_000, a -> a.findViewById(R.id.btn_into_wifi_set) != null);
            host.saveCurrent();
            host.tap(R.id.btn_into_wifi_set, 500, null);
            joinHotspot(GATEWAY);
            ShadowActivity.IntentForResult settings = shadowOf(control).getNextStartedActivityForResult();
            shadowOf(control).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

            Activity added = joinHome(host);
            assertTrue("the hub is reported online, not " + added, StartHost.is("AddSuccessfullyActivity").test(added));
            String network = cloud.deviceSetting(GATEWAY, "networkConfig");
            assertTrue("the hub is on Home: " + network, network.contains("\"ssid\":\"Home\""));
            host.type(added.findViewById(R.id.et_name), "G3C");
            String online = added.getString(R.string.home_online);
            home = host.tap(R.id.btn_ok, 15_000, a -> StartHost.is("HomeActivity").test(a) && a.findViewById(R.id.cv_gateway_root) != null
                    && StartHost.texts(a.findViewById(R.id.cv_gateway_root)).contains(online));
            host.saveCurrent();
            assertTrue("Home shows the hub online again: " + StartHost.texts(home.getWindow().getDecorView()),
                    StartHost.texts(home.findViewById(R.id.cv_gateway_root)).contains(online));
        } finally {
            System.clearProperty("camera.provision.host");
            hub.stop();
        }
    }

    @Test
    public void theHubsNetworksAreAskedForAgainEachTimeTheUserComesBack() throws Exception {
        List<String> networks = new java.util.concurrent.CopyOnWriteArrayList<>(List.of("Office", "Home"));
        SoftApCamera hub = new SoftApCamera(GATEWAY, 8, "G3C", cloud.baseUrl(), networks);
        hub.start(8601);
        System.setProperty("camera.provision.host", InetAddress.getLoopbackAddress().getHostAddress());
        try {
            StartHost host = new StartHost(new File("target/gateway-children-test/come-back"));
            Activity home = host.signIn("owner@example.com", "secret1", "G3C");
            host.follow(10_000, a -> StartHost.statesIn(a)
                    && MainApplication.getInstance().getCapabilityCache().getCapability("G3C") != null);
            host.tap(home.findViewById(R.id.cv_gateway_root), 5_000, StartHost.is("GatewaySettingActivity"));
            Activity control = host.tap(R.id.item_network, 5_000, StartHost.is("AddGControlActivity"));
            cloud.setDeviceOnline(GATEWAY, false);
            Context app = RuntimeEnvironment.getApplication();
            ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            host.tap(R.id.btn_wifi_mode_heard_voice, 5_000, a -> a.findViewById(R.id.btn_into_wifi_set) != null);
            host.tap(R.id.btn_into_wifi_set, 500, null);
            joinHotspot(GATEWAY);
            shadowOf(control).receiveResult(shadowOf(control).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            host.follow(15_000, a -> listed(a, "Home"));

            // The user leaves the app and comes back twice; meanwhile the hub comes to see one more network each time.
            for (String seen : List.of("Cafe", "Garden")) {
                networks.add(seen);
                host.comeBack();
                host.follow(15_000, a -> listed(a, seen));
                host.saveCurrent();
                assertTrue("the hub's networks are asked for again and list " + seen, listed(control, seen));
            }
        } finally {
            cloud.setDeviceOnline(GATEWAY, true);
            System.clearProperty("camera.provision.host");
            hub.stop();
        }
    }

    /** Whether the network list over {@code screen} shows {@code network}. */
    private static boolean listed(Activity screen, String network) {
        PopupWindow shown = shadowOf(screen.getApplication()).getLatestPopupWindow();
        return shown != null && shown.isShowing() && find(shown.getContentView(), network) != null;
    }

    /** The hub {@code hubId} in set-up mode, its hotspot (on port 8601) seeing the networks Office and Home. */
    public static SoftApCamera startHotspot(String hubId, CloudServer cloud) throws java.io.IOException {
        SoftApCamera hub = new SoftApCamera(hubId, 8, "G3C", cloud.baseUrl(), List.of("Office", "Home"));
        hub.start(8601);
        System.setProperty("camera.provision.host", InetAddress.getLoopbackAddress().getHostAddress());
        return hub;
    }

    /** The phone is on the hotspot of the hub {@code hubId}: the network named after the hub, its gateway the hub. */
    public static void joinHotspot(String hubId) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID(hubId);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(joined);
        DhcpInfo dhcp = new DhcpInfo();
        byte[] hotspot = InetAddress.getLoopbackAddress().getAddress();
        dhcp.gateway = (hotspot[0] & 0xFF) | (hotspot[1] & 0xFF) << 8 | (hotspot[2] & 0xFF) << 16 | (hotspot[3] & 0xFF) << 24;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /**
     * The hub's network step: once it lists the networks the hub sees, the user picks Home, types its password and
     * joins; the hub takes them and registers with the cloud. Returns the screen in front once the hub is reported added.
     */
    public static Activity joinHome(StartHost host) throws java.io.IOException {
        Activity control = host.follow(15_000, a -> {
            PopupWindow shown = shadowOf(a.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() && find(shown.getContentView(), "Home") != null;
        });
        host.saveCurrent();
        PopupWindow list = shadowOf(control.getApplication()).getLatestPopupWindow();
        assertNotNull("the hub's networks are listed: " + StartHost.texts(control.getWindow().getDecorView()), list);
        StartHost.seen(find(list.getContentView(), "Office"));
        host.tap((View) find(list.getContentView(), "Home").getParent(), 1_000, null);
        host.type(control.findViewById(R.id.me_wifi_setting_wifi_key), "pass1234");
        return host.tap(R.id.btn_wifi_setting_join, 40_000, StartHost.is("AddSuccessfullyActivity"));
    }

    /** The shown text view whose text is {@code text}, or null. */
    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the list that shows {@code text}. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("the list shows no " + text + ": " + StartHost.texts(list));
    }
}
