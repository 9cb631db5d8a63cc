package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;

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

/** Home's Alerts tab lists the alarm the account's camera raised. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertsJobsTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addAlarm("K3C0A1B2C3D4", 1, "Motion", "Motion at the door");
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void theAlertsTabListsTheCamerasAlarm() throws Exception {
        StartHost host = new StartHost(new File("target/alerts-test"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)).getChildAt(1).performClick();
        host.follow(10_000, a -> alertList(home) != null && alertList(home).getVisibility() == View.VISIBLE
                && alertList(home).getAdapter().getItemCount() > 0);
        host.saveCurrent();
        RecyclerView list = alertList(home);
        assertEquals("the alarm is listed", View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The Alerts tab's list, once the tab has its view. */
    private static RecyclerView alertList(FragmentActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AlertFragment && tab.isAdded() && tab.getView() != null) {
                return tab.getView().findViewById(R.id.rvMessageList);
            }
        }
        return null;
    }
}
