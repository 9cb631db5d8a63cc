package net.jalvinex.wansviewplus.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Home's device list shows each camera of the account as a card with its name and status; Home's four tabs: a tap on
 * each one in the bottom bar brings that tab's screen to the front, alone, with nothing of Home over it; the Alerts
 * tab of an account whose cameras raised no alarm says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabsTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
        cloud.addCamera("owner@example.com", "Q3S0A1B2C3D5", 1, "Q3S");
        cloud.addCamera("owner@example.com", "W5C0A1B2C3D6", 1, "W5C");
        cloud.setDeviceOnline("W5C0A1B2C3D6", false);
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void homeListsTheCamerasByNameAndStatus() throws Exception {
        StartHost host = new StartHost(new File("target/home-tabs"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        host.follow(10_000, StartHost::statesIn); // each camera's state comes in
        host.saveCurrent();
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue("the list shows several cards at once", list.getChildCount() >= 2);
        String online = home.getString(R.string.home_online);
        String offline = home.getString(R.string.home_offline);
        assertEquals(online, statusOf(host, list, "K3C"));
        assertEquals(online, statusOf(host, list, "Q3S"));
        assertEquals(offline, statusOf(host, list, "W5C"));
    }

    /** The status a user reads on the card named {@code name}, scrolled to as a user scrolls. */
    private static String statusOf(StartHost host, RecyclerView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.follow(10_000, StartHost::statesIn); // scrolled to, the card shows its camera's state
            View card = list.getLayoutManager().findViewByPosition(i);
            TextView title = StartHost.seen((TextView) card.findViewById(R.id.tv_tittle));
            if (title.getText().toString().equals(name)) {
                return StartHost.seen((TextView) card.findViewById(R.id.tv_device_status)).getText().toString();
            }
        }
        throw new AssertionError("no card named " + name);
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        StartHost host = new StartHost(new File("target/home-tabs"));
        FragmentActivity home = (FragmentActivity) host.signIn("owner@example.com", "secret1", "K3C");
        assertEquals("HomeActivity", home.getClass().getSimpleName());

        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        assertEquals(4, tabs.getChildCount());
        String[] shown = {"DeviceFragment", "AlertFragment", "CloudBaseFragment", "MineFragment"};
        for (int i : new int[]{1, 2, 3, 0}) {
            View tab = host.tab(home, i);
            assertEquals(shown[i], front(home));
            nothingOver(home);
            if (i == 1) { // no camera has raised an alarm: the Alerts tab tells so
                SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
                host.follow(10_000, a -> !refresh.isRefreshing());
                assertTrue(StartHost.texts(StartHost.seen(tab.findViewById(R.id.llAlertNone)))
                        .contains(home.getString(R.string.alert_none)));
            }
        }
    }

    /** Fails when Home shows a view of its own over the tab in front (drawn after the tab's frame, on part of it). */
    private static void nothingOver(FragmentActivity home) {
        View content = home.findViewById(R.id.content);
        ViewGroup root = (ViewGroup) content.getParent();
        Rect tab = new Rect();
        content.getGlobalVisibleRect(tab);
        for (int i = root.indexOfChild(content) + 1; i < root.getChildCount(); i++) {
            View over = root.getChildAt(i);
            Rect shown = new Rect();
            if (over.isShown() && over.getGlobalVisibleRect(shown) && Rect.intersects(tab, shown)) {
                throw new AssertionError(home.getResources().getResourceEntryName(over.getId()) + " stands over the tab "
                        + front(home) + " at " + shown);
            }
        }
    }

    private static String front(FragmentActivity home) {
        List<String> visible = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.content) {
                visible.add(fragment.getClass().getSimpleName());
            }
        }
        assertTrue("one tab in front, not " + visible, visible.size() == 1);
        return visible.get(0);
    }
}
