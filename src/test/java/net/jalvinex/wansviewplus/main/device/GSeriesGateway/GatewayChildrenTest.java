package net.jalvinex.wansviewplus.main.device.GSeriesGateway;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * A gateway hub with two battery cameras paired to it: Home's gateway card opens the gateway's settings, whose SD card
 * row shows the hub's card; its child devices row lists both, in edit mode a camera's delete icon, once confirmed,
 * unbinds it from the account, and the add card leads to the steps that add another camera.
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

    /** The row of the list that shows {@code text}. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("the list shows no " + text + ": " + StartHost.texts(list));
    }
}
