package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity.Companion.EntryScenario;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.device.add.config.PairStep;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The guided add flow's cable path: choosing the cable way leads to the cable step, which leads to the LAN search;
 * picking the camera found there hands it a fresh bind token over the LAN, and the waiting step follows the cloud
 * until the camera that claimed the token is bound to the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CableAddFlowTest {
    private static final String CAMERA = "K3C0CAB1E001";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        // The camera on the LAN cable (the LAN stand-in's list); the address is the stand-in's only.
        System.setProperty("cable.devices", CAMERA + ":K3C:AJC@127.0.0.1");
    }

    @AfterClass
    public static void stopCloud() {
        System.clearProperty("cable.devices");
        cloud.stop();
    }

    private static int at(NavController nav) {
        return nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    /** The shown view with id {@code id} in the same row as the shown text {@code text}. */
    private static View inRowOf(View view, String text, int id) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText()) && group.findViewById(id) != null) {
                    return group.findViewById(id);
                }
                View found = inRowOf(child, text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cablePathBindsTheCameraFoundOnTheLan() throws Exception {
        StartHost host = new StartHost(new File("target/cable-add-flow-test"));
        Activity home = host.signIn("owner@example.com", "secret1", "K3C");

        // The flow's own test entry, opened at the way choice for the K3C kind (add type 7).
        AddDeviceNavigationActivity.Companion.launch(home, "", 7, true,
                EntryScenario.TEST, "", 0, "cable", false, 0, 0, true,
                R.id.deviceModelFragment);
        Activity flow = host.follow(5_000, a -> a instanceof AddDeviceNavigationActivity);
        assertTrue("the guided flow opens, not " + flow, flow instanceof AddDeviceNavigationActivity);
        NavController nav = Navigation.findNavController(flow, R.id.nav_add_fragment);
        assertEquals("it starts at the way choice", R.id.deviceModelFragment, at(nav));

        View cable = inRowOf(flow.findViewById(R.id.option_container), flow.getString(R.string.M), R.id.V2);
        assertNotNull("the way choice offers the cable: " + StartHost.texts(flow.getWindow().getDecorView()), cable);
        cable.performClick();
        host.follow(1_000, a -> at(nav) == R.id.deviceCableConfirmFragment);
        assertEquals("the cable way leads to the cable step", R.id.deviceCableConfirmFragment, at(nav));

        flow.findViewById(R.id.btn_next).performClick();
        host.follow(10_000, a -> at(nav) == R.id.deviceCableDiscoveryFragment
                && inRowOf(a.findViewById(R.id.rv_device), "ID:" + CAMERA, R.id.btn_select) != null);
        host.saveCurrent();
        assertEquals("the cable step leads to the LAN search", R.id.deviceCableDiscoveryFragment, at(nav));
        View select = inRowOf(flow.findViewById(R.id.rv_device), "ID:" + CAMERA, R.id.btn_select);
        assertNotNull("the LAN search lists the camera: " + StartHost.texts(flow.getWindow().getDecorView()), select);

        select.performClick();
        host.follow(1_000, a -> at(nav) == R.id.z3);
        assertEquals("picking the camera leads to the waiting step", R.id.z3, at(nav));

        PairDeviceModel model = new ViewModelProvider((ComponentActivity) flow).get(PairDeviceModel.class);
        host.follow(10_000, a -> model.getRequestCurrentStep() != null);
        String token = model.getBindToken().getValue();
        assertNotNull("the waiting step hands the camera a bind token", token);
        // The camera registers with the cloud under the token it was handed over the LAN.
        assertNotNull("the cloud knows the token the camera got", cloud.registerCamera(token, CAMERA, 7, "K3C"));

        host.follow(30_000, a -> model.getRequestCurrentStep() == PairStep.PairComplete);
        host.saveCurrent();
        assertEquals("the waiting step follows the cloud to the end", PairStep.PairComplete, model.getRequestCurrentStep());
        assertEquals("the bound camera is the one found on the LAN", CAMERA, model.getDeviceId());
    }
}
