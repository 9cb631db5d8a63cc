package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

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
import java.lang.reflect.Field;
import java.util.List;

/**
 * Cloud plans from Home's Cloud tab: buying a plan goes from the tab's buy button through the plan list and the
 * confirmation to the pay page and leaves an order with the cloud; the order stays unpaid, so the tab still offers the
 * plan, until it is paid, and then the tab lists it. A paid plan's renewal is cancelled from its settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudPlanJobsTest {
    private static final String OWNER = "owner@example.com";
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void aBoughtPlanStaysUnpaidUntilPaidAndThenTheCloudTabListsIt() throws Exception {
        StartHost host = new StartHost(new File("target/cloud-plan-test"));
        View tab = orderFromTheCloudTab(host, OWNER, "K3C");
        List<String> orders = cloud.orderIds(OWNER);
        assertEquals("one order with the cloud", 1, orders.size());

        // The tab stays under the pay page; it reloads on a pull as it would in front.
        pullToRefresh(tab);
        host.follow(3_000, null);
        assertEquals("an unpaid order gives no plan", View.VISIBLE, tab.findViewById(R.id.ll_cloud_none).getVisibility());

        cloud.markOrderPaid(orders.get(0));
        pullToRefresh(tab);
        RecyclerView list = tab.findViewById(R.id.rv_message_list);
        host.follow(5_000, a -> list.getVisibility() == View.VISIBLE);
        assertEquals("the paid plan is listed", View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_cloud_none).getVisibility());
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void cancellingTheRenewalInThePlanSettingsTurnsItOffWithTheCloud() throws Exception {
        cloud.addAccount("renewer@example.com", "secret1");
        cloud.addCamera("renewer@example.com", "K3C0A1B2C3E5", 1, "K3C");
        StartHost host = new StartHost(new File("target/cloud-cancel-test"));
        orderFromTheCloudTab(host, "renewer@example.com", "K3C");
        String order = cloud.orderIds("renewer@example.com").get(0);
        cloud.markOrderPaid(order);

        // Back in the app later: Home's Cloud tab lists the paid plan, whose settings icon opens its settings.
        host.launch();
        FragmentActivity home = (FragmentActivity) host.follow(20_000, StartHost.is("HomeActivity"));
        host.tab(home, 2);
        host.follow(20_000, a -> cloudTab(home) != null && cloudTab(home).requireView().findViewById(R.id.iv_setting) != null
                && cloudPagesLoaded(home));
        assertTrue("the tab lists the plan", cloudPagesLoaded(home));
        cloudTab(home).requireView().findViewById(R.id.iv_setting).performClick();
        Activity settings = host.follow(5_000, a -> a instanceof CloudPlanSettingActivity);
        assertTrue("the plan settings open, not " + settings, settings instanceof CloudPlanSettingActivity);

        settings.findViewById(R.id.item_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TextView cancel = settings.findViewById(R.id.tv_cancel);
        String off = settings.getString(R.string.cloud_plan_no_longer_subscribed);
        host.follow(5_000, a -> off.contentEquals(cancel.getText()));
        assertEquals("the screen shows the renewal off", off, cancel.getText().toString());
        assertEquals("the cloud runs the order to its end without renewing it", "2", cloud.orderStatus(order));
    }

    /**
     * Signs in, opens the Cloud tab, which offers a plan, and buys the one the plan list picks: through its
     * confirmation, with the terms agreed, to the pay page. Returns the tab's IPC page, which stays under the pay page.
     */
    private View orderFromTheCloudTab(StartHost host, String account, String camera) throws Exception {
        FragmentActivity home = (FragmentActivity) host.signIn(account, "secret1", camera);
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar)
                .findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(2).performClick();
        host.follow(20_000, a -> cloudTab(home) != null && cloudTab(home).requireView().findViewById(R.id.ll_cloud_none).isShown()
                && cloudPagesLoaded(home));
        assertTrue("the tab's pages have their plans and orders", cloudPagesLoaded(home));
        View tab = cloudTab(home).requireView();
        assertTrue("the tab offers a plan while none is bought", tab.findViewById(R.id.ll_cloud_none).isShown());

        tab.findViewById(R.id.btn_cloud_buy).performClick();
        Activity plans = host.follow(10_000, a -> a instanceof CloudPlanBuyActivity && a.findViewById(R.id.rl_cloud_plan).isShown());
        assertTrue("the plan list opens with plans, not " + plans, plans instanceof CloudPlanBuyActivity);
        plans.findViewById(R.id.btn_cloud_buy_confirm).performClick();
        Activity confirm = host.follow(5_000, a -> a instanceof CloudPlanConfirmActivity);
        assertTrue("the confirmation opens, not " + confirm, confirm instanceof CloudPlanConfirmActivity);
        ((CheckBox) confirm.findViewById(R.id.cb_agree)).setChecked(true);
        confirm.findViewById(R.id.btn_buy).performClick();
        Activity pay = host.follow(10_000, a -> a instanceof PaypalWebActivity);
        assertTrue("the pay page opens, not " + pay, pay instanceof PaypalWebActivity);
        return tab;
    }

    /** The IPC page of the Cloud tab (CloudFragment; its pager adds it to Home's own fragments), once it has a view. */
    private static Fragment cloudTab(FragmentActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof CloudFragment && page.isAdded() && page.getView() != null) return page;
        }
        return null;
    }

    /**
     * Whether the tab's pages (IPC and battery) have their plans and orders: Home closes at once on the refused storage
     * permission, so a page still loading would get its answer after the next screen's start has destroyed it.
     */
    private static boolean cloudPagesLoaded(FragmentActivity home) {
        ViewPager pager = home.findViewById(R.id.base_view_pager);
        int loaded = 0;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if ((page instanceof CloudFragment || page instanceof CloudBatteryFragment) && page.getView() != null) {
                // Both the list and the empty view stand until the orders are in; then one of them goes.
                View view = page.requireView();
                if (((SwipeRefreshLayout) view.findViewById(R.id.layout_refresh)).isRefreshing()
                        || view.findViewById(R.id.rv_message_list).getVisibility() != View.GONE
                        && view.findViewById(R.id.ll_cloud_none).getVisibility() != View.GONE) return false;
                loaded++;
            }
        }
        return pager != null && pager.getAdapter() != null && loaded == pager.getAdapter().getCount();
    }

    /** What the end of a pull on the list does: the refresh layout calls its listener. */
    private static void pullToRefresh(View tab) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = tab.findViewById(R.id.layout_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
