package net.jalvinex.wansviewplus.main.device.GSeriesGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Adding battery cameras to the account's gateway hub: the hub's child devices offer to add one, choosing the B2
 * camera puts the hub into pairing mode, and once the camera has paired with the hub the app finds it and the user
 * names it. The child list then shows the camera and still offers to add another, which pairs and is named the same
 * way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewayAddChildTest {
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static CloudServer cloud;
    private static long hubBound;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}");
        hubBound = System.currentTimeMillis();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Home's gateway card › child devices › the add card › B2 › the camera pairs with the hub › it is named. */
    private static void pairChild(StartHost host, String child, String name) throws Exception {
        Activity home = host.follow(5_000, StartHost.is("HomeActivity"));
        host.tap(home.findViewById(R.id.cv_gateway_root), 5_000, StartHost.is("GatewaySettingActivity"));
        Activity children = host.tap(R.id.item_child_device, 5_000, StartHost.is("SettingChildDevicesActivity"));
        host.saveCurrent();
        View add = children.findViewById(R.id.rv_gateway_child_setting).findViewById(R.id.card_g_add);
        assertNotNull("the child list offers to add a camera: " + StartHost.texts(children.getWindow().getDecorView()), add);
        host.tap(add, 5_000, StartHost.is("AddChildDeviceSelectActivity"));
        host.saveCurrent();
        host.tap(R.id.cv_b2, 5_000, StartHost.is("AddBCameraActivity"));
        host.saveCurrent();
        assertNotNull("the hub is put into pairing mode", cloud.deviceSetting(GATEWAY, "subPairingMode"));

        // The camera's pairing button is pressed: it pairs with the hub and is bound to the account.
        cloud.addChild("owner@example.com", GATEWAY, child, 3, "B3C", "B2");
        Activity added = host.follow(30_000, StartHost.is("AddSuccessfullyActivity"));
        host.saveCurrent();
        assertTrue("the camera is reported added, not " + added, StartHost.is("AddSuccessfullyActivity").test(added));
        host.type(added.findViewById(R.id.et_name), name);
        host.tap(R.id.btn_ok, 15_000, a -> name.equals(cloud.deviceName(child)) && StartHost.is("HomeActivity").test(a));
        assertEquals("the camera is named as the user typed", name, cloud.deviceName(child));
    }

    @Test
    public void theHubPairsABatteryCameraAndThenASecondEachNamed() throws Exception {
        StartHost host = new StartHost(new File("target/gateway-add-child-test"));
        host.signIn("owner@example.com", "secret1", "G3C");
        // The hub was bound a while before (the pairing screen takes a device bound in the last ten seconds as the new one).
        Thread.sleep(Math.max(0, hubBound + 10_500 - System.currentTimeMillis()));
        pairChild(host, "B3C0A1B2C3D5", "Porch");
        pairChild(host, "B3C0A1B2C3D6", "Garden");
        Activity home = host.current();
        host.tap(home.findViewById(R.id.cv_gateway_root), 5_000, StartHost.is("GatewaySettingActivity"));
        Activity children = host.tap(R.id.item_child_device, 5_000, StartHost.is("SettingChildDevicesActivity"));
        host.saveCurrent();
        assertTrue(StartHost.texts(children.getWindow().getDecorView()).toString(),
                StartHost.texts(children.getWindow().getDecorView()).containsAll(java.util.List.of("Porch", "Garden")));
    }
}
