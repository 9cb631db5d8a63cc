package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import java.util.List;

/**
 * A paid plan the Cloud tab lists takes a camera: its add row opens the device picker, which lists the account's
 * camera, and the camera picked there goes under the plan with the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudDeviceJobsTest {
    private static final String OWNER = "owner@example.com";
    private static final String CAMERA = "K3C0A1B2C3D4";
    private static CloudServer cloud;
    private static String order;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        order = cloud.addOrder(OWNER, "basic-monthly");
        cloud.markOrderPaid(order);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aCameraPickedForAPaidPlanGoesUnderIt() throws Exception {
        StartHost host = new StartHost(new File("target/cloud-device-test"));
        FragmentActivity home = (FragmentActivity) host.signIn(OWNER, "secret1", "K3C");
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)).getChildAt(2).performClick();
        host.follow(10_000, a -> addRow(home) != null);
        host.saveCurrent();
        View add = addRow(home);
        assertTrue("the Cloud tab lists the paid plan with its add row", add != null);

        add.performClick();
        Activity picker = host.follow(5_000, a -> a instanceof CloudAddDeviceActivity);
        assertTrue("the device picker opens, not " + picker, picker instanceof CloudAddDeviceActivity);
        RecyclerView devices = picker.findViewById(R.id.rv_device_list);
        host.follow(1_000, a -> devices.getChildCount() > 0);
        host.saveCurrent();
        assertTrue("the picker lists the camera: " + StartHost.texts(picker.getWindow().getDecorView()),
                StartHost.texts(picker.getWindow().getDecorView()).contains("K3C"));
        devices.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_add).performClick();
        host.follow(5_000, a -> picker.isFinishing());
        List<String> covered = cloud.orderDevices(order);
        assertEquals("the plan covers the camera", List.of(CAMERA), covered);
        assertTrue("the picker closes once the cloud took it", picker.isFinishing());
    }

    /** The add row under the plan the Cloud tab's list shows, once it is shown. */
    private static View addRow(FragmentActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof CloudFragment) || page.getView() == null) continue;
            RecyclerView list = page.getView().findViewById(R.id.rv_message_list);
            // The user scrolls down to the plan's last row.
            if (list != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
                View foot = list.getChildAt(i).findViewById(R.id.content);
                if (foot != null && foot.isShown()) return foot;
            }
        }
        return null;
    }
}
