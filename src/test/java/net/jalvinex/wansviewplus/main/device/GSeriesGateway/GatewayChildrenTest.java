package net.jalvinex.wansviewplus.main.device.GSeriesGateway;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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
 * A gateway hub with a battery camera paired to it: Home's gateway card opens the gateway's settings, its child devices
 * row lists the camera, and in edit mode the camera's delete icon, once confirmed, unbinds it from the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewayChildrenTest {
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String CHILD = "B3C0A1B2C3D4";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}"); // the hub is on a cable
        cloud.addChild("owner@example.com", GATEWAY, CHILD, 3, "B3C", "B2");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aChildDeviceIsUnboundFromTheGatewaysSettings() throws Exception {
        StartHost host = new StartHost(new File("target/gateway-children-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(2_000, null);
        home.findViewById(R.id.cv_gateway_root).performClick();
        host.follow(5_000, StartHost.is("GatewaySettingActivity"));
        Activity children = host.tap(R.id.item_child_device, 5_000, StartHost.is("SettingChildDevicesActivity"));
        host.saveCurrent();
        assertTrue("the child devices open, not " + children, StartHost.is("SettingChildDevicesActivity").test(children));
        assertTrue(StartHost.texts(children.getWindow().getDecorView()).toString(),
                StartHost.texts(children.getWindow().getDecorView()).contains("ID:" + CHILD));

        children.findViewById(R.id.toolbar).findViewById(R.id.rl_right).performClick(); // edit
        host.follow(500, null);
        RecyclerView list = children.findViewById(R.id.rv_gateway_child_setting);
        list.getChildAt(0).findViewById(R.id.iv_device_select).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        host.follow(5_000, a -> !StartHost.texts(a.getWindow().getDecorView()).contains("ID:" + CHILD));
        host.saveCurrent();
        assertNull("the camera is unbound", cloud.deviceName(CHILD));
        assertTrue(StartHost.texts(children.getWindow().getDecorView()).toString(),
                !StartHost.texts(children.getWindow().getDecorView()).contains("ID:" + CHILD));
    }
}
