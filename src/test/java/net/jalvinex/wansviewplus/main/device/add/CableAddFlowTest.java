package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Adding a wired camera through the older add screens: Home › "+" › K3C › cable leads through the cable step to the
 * LAN search, which lists both cameras on the LAN; one unplugged before it is picked fails to bind, and its fail step
 * leads back to the list; the one then picked takes a fresh bind token over the LAN, registers with the cloud under it
 * and is named on the success step. The other stays unbound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CableAddFlowTest {
    private static final String FIRST = "K3C0CAB1E001";
    private static final String SECOND = "K3C0CAB1E002";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.reportDeviceInfo("K3C0A1B2C3D4", "capability", "{\"networkConfig\":\"qr,eth\"}");
        // The cameras on the LAN cable (the LAN stand-in's list); the address is the stand-in's only.
        System.setProperty("cable.devices", FIRST + ":K3C:AJC@127.0.0.1," + SECOND + ":K3C:AJC@127.0.0.1");
    }

    @AfterClass
    public static void stopCloud() {
        System.clearProperty("cable.devices");
        cloud.stop();
    }

    /** The shown view with id {@code id} in the same row as the shown text {@code text}. */
    private static View inRowOf(View view, String text, int id) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                    for (View row = group; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                        if (row.findViewById(id) != null) return row.findViewById(id);
                    }
                }
                View found = inRowOf(child, text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cablePathListsTheLanCamerasAndBindsThePickedOne() throws Exception {
        StartHost host = new StartHost(new File("target/cable-add-flow-test"));
        host.signIn("owner@example.com", "secret1", "K3C");
        AddFlowTest.openConnectionChoice(host);

        host.tap(R.id.btn_cable_select, 5_000, StartHost.is("AddDeviceCableConfirmActivity"));
        Activity search = host.tap(R.id.btn_next, 10_000, a -> StartHost.is("AddDeviceDiscoveryActivity").test(a)
                && inRowOf(a.findViewById(R.id.rv_device_list), "ID:" + SECOND, R.id.btn_select) != null);
        host.follow(1_000, null); // the list fades in
        host.saveCurrent();
        assertTrue("the cable step leads to the LAN search, not " + search, StartHost.is("AddDeviceDiscoveryActivity").test(search));
        View list = search.findViewById(R.id.rv_device_list);
        View first = StartHost.seen(inRowOf(list, "ID:" + FIRST, R.id.btn_select));
        View second = inRowOf(list, "ID:" + SECOND, R.id.btn_select);
        assertNotNull("the LAN search lists both cameras: " + StartHost.texts(search.getWindow().getDecorView()), second);

        // The first camera is unplugged before the user picks it: it takes no token, and the add fails.
        System.setProperty("cable.devices", SECOND + ":K3C:AJC@127.0.0.1");
        Activity fail = host.tap(first, 10_000, StartHost.is("AddDeviceCableFailActivity"));
        host.follow(500, null);
        host.saveCurrent();
        assertTrue("the unplugged camera's add fails, not " + host.current(), StartHost.is("AddDeviceCableFailActivity").test(host.current()));
        StartHost.seen(fail.findViewById(R.id.tv_note_2));
        StartHost.seen(fail.findViewById(R.id.btn_know));
        StartHost.seen(fail.findViewById(R.id.btn_reconnect));
        assertSame("back on the fail step leads to the list", search, host.tap(R.id.rl_left, 2_000, StartHost.is("AddDeviceDiscoveryActivity")));

        Activity success = host.tap(second, 40_000, StartHost.is("AddDeviceSuccessActivity"));
        host.saveCurrent();
        assertTrue("the picked camera is reported added, not " + success, StartHost.is("AddDeviceSuccessActivity").test(success));
        host.type(success.findViewById(R.id.et_name), "Garage");
        host.tap(R.id.btn_ok, 15_000, a -> "Garage".equals(cloud.deviceName(SECOND)));
        assertEquals("the picked camera is bound and named", "Garage", cloud.deviceName(SECOND));
        assertNull("the other camera stays unbound", cloud.deviceName(FIRST));
    }
}
