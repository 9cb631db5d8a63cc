package net.jalvinex.wansviewplus.main.device.GSeriesGateway;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

import java.io.File;

/**
 * Adding a battery camera to the account's gateway hub: the hub's child devices offer to add one, choosing the B2
 * camera puts the hub into pairing mode, and once the camera has paired with the hub the app finds it and reports it
 * added.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewayAddChildTest {
    private static final String GATEWAY = "G3C0A1B2C3D4";
    private static final String CHILD = "B3C0A1B2C3D5";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.base.url", cloud.baseUrl());
        cloud.addAccount("owner@example.com", "secret1");
        cloud.addCamera("owner@example.com", GATEWAY, 8, "G3C");
        cloud.reportDeviceInfo(GATEWAY, "networkConfig", "{\"netLinkType\":\"eth\"}");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aBatteryCameraPairedWithTheHubIsAdded() throws Exception {
        StartHost host = new StartHost(new File("target/gateway-add-child-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "G3C");
        host.follow(2_000, null);
        home.findViewById(R.id.cv_gateway_root).performClick();
        host.follow(5_000, StartHost.is("GatewaySettingActivity"));
        Activity children = host.tap(R.id.item_child_device, 5_000, StartHost.is("SettingChildDevicesActivity"));
        RecyclerView list = children.findViewById(R.id.rv_gateway_child_setting);
        list.getChildAt(0).findViewById(R.id.card_g_add).performClick();
        host.follow(5_000, StartHost.is("AddChildDeviceSelectActivity"));
        host.saveCurrent();
        host.tap(R.id.cv_b2, 5_000, StartHost.is("AddBCameraActivity"));
        assertNotNull("the hub is put into pairing mode", cloud.deviceSetting(GATEWAY, "subPairingMode"));

        // The camera's pairing button is pressed: it pairs with the hub and is bound to the account.
        cloud.addChild("owner@example.com", GATEWAY, CHILD, 3, "B3C", "B2");
        Activity added = host.follow(30_000, StartHost.is("AddSuccessfullyActivity"));
        host.saveCurrent();
        assertTrue("the camera is reported added, not " + added, StartHost.is("AddSuccessfullyActivity").test(added));
    }
}
