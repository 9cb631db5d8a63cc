package net.jalvinex.wansviewplus.main.cloud;

import static net.jalvinex.wansviewplus.StartHost.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.stubs.cloud.CloudServer;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartHost;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.customview.dialog.CancelSubscriptionFailDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Cloud plans from Home's Cloud tab, each job with an account of its own holding two cameras (W5C, Q3S): the tab lists
 * the paid plans with their cameras; a yearly plan is bought through the plan list, its confirmation and the pay page,
 * and its order stays unpaid until paid (a paid checkout shows the success screen); the order history lists each order
 * once and opens one; a plan's renewal is cancelled from its settings, and in its last day, when the cloud refuses, the
 * tip's link leads to PayPal, which the user leaves for the unpaid screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudPlanJobsTest {
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = StartHost.startCloudWithCamera();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** An account with a W5C and a Q3S camera, ids made from {@code tag}. */
    private static String account(String tag) {
        String account = tag + "@example.com";
        cloud.addAccount(account, "secret1");
        cloud.addCamera(account, "W5C0" + tag.toUpperCase(), 1, "W5C");
        cloud.addCamera(account, "Q3S0" + tag.toUpperCase(), 1, "Q3S");
        return account;
    }

    @Test
    public void theCloudTabShowsTwoPaidPlansWithTheirCamerasByName() throws Exception {
        String account = account("planlist");
        cloud.addPaidPlan(account, "W5C0PLANLIST", 30);
        cloud.addPaidPlan(account, "Q3S0PLANLIST", 60);
        StartHost host = new StartHost(new File("target/cloud-plans/list"));
        View tab = openCloudTab(host, account);
        RecyclerView plans = tab.findViewById(R.id.rv_message_list);
        host.follow(5_000, a -> plans.getAdapter().getItemCount() == 6);
        host.saveCurrent();

        StartHost.seen(tab.findViewById(R.id.tab_layout));
        StartHost.seen(tab.findViewById(R.id.iv_cloud_about));
        StartHost.seen(tab.findViewById(R.id.iv_right));
        assertEquals("two plans, each a head, its camera and its add row", 6, plans.getAdapter().getItemCount());
        assertEquals(2, rows(host, plans, R.id.iv_setting).size());
        List<String> cameras = new ArrayList<>();
        for (View name : rows(host, plans, R.id.tv_device_name)) cameras.add(((TextView) name).getText().toString());
        Collections.sort(cameras);
        assertEquals(List.of("Q3S", "W5C"), cameras);
    }

    @Test
    public void aYearlyPlanIsBoughtAndStaysUnpaidUntilPaid() throws Exception {
        String account = account("buyer");
        cloud.addUsedTrial(account, "W5C0BUYER");
        StartHost host = new StartHost(new File("target/cloud-plans/buy"));
        View tab = openCloudTab(host, account);
        View page = cloudPage(host);

        Activity plans = host.tap(page.findViewById(R.id.btn_cloud_buy), 10_000,
                a -> a instanceof CloudPlanBuyActivity && ((TextView) a.findViewById(R.id.tv_plan_price_year)).length() > 0);
        assertTrue("the plan list opens, not " + plans, plans instanceof CloudPlanBuyActivity);
        StartHost.seen(plans.findViewById(R.id.btn_basic));
        host.tap(R.id.ll_monthly, 500, null);
        TextView price = plans.findViewById(R.id.tv_plan_price_year);
        assertTrue(price.getText().toString(), price.getText().toString().contains("2.99/"));
        host.tap(R.id.ll_year, 500, null);
        String yearly = plans.getString(R.string.cloud_plan_unit_yearly);
        assertEquals("USD28.70/" + yearly, StartHost.seen(price).getText().toString());

        Activity confirm = host.tap(R.id.btn_cloud_buy_confirm, 5_000, is("CloudPlanConfirmActivity"));
        assertEquals("28.70", StartHost.seen((TextView) confirm.findViewById(R.id.tv_price)).getText().toString());
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        Calendar end = Calendar.getInstance();
        String start = day.format(end.getTime());
        end.add(Calendar.MONTH, 12);
        assertEquals(start + "-" + day.format(end.getTime()),
                StartHost.seen((TextView) confirm.findViewById(R.id.tv_period)).getText().toString());

        host.tap(R.id.btn_buy, 2_000, null);
        assertTrue("without the agree box no order is made", cloud.orderIds(account).size() == 1);
        assertEquals(confirm, host.current());
        // The highlighted terms open the cloud service agreement; agreeing there ticks the box.
        Activity terms = host.tap(R.id.tv_terms, 5_000, is("TermsActivity"));
        host.tap(terms.findViewById(R.id.rl_right), 2_000, a -> a == confirm);
        assertTrue("agreeing ticks the box", ((CompoundButton) confirm.findViewById(R.id.cb_agree)).isChecked());
        Activity pay = host.tap(R.id.btn_buy, 10_000, is("PaypalWebActivity"));
        assertTrue("the pay page opens, not " + pay, pay instanceof PaypalWebActivity);
        StartHost.seen(pay.findViewById(R.id.ll_bg));
        assertEquals(2, cloud.orderIds(account).size());

        // The checkout's page reports the buyer's PayPal click and PayPal's return through its bridge.
        WebView checkout = pay.findViewById(R.id.wb_pay);
        shadowOf(checkout).getWebViewClient().onPageStarted(checkout, shadowOf(checkout).getLastLoadedUrl(), null);
        PaypalWebActivity.JsBridge script = (PaypalWebActivity.JsBridge) shadowOf(checkout).getJavascriptInterface("nativeListener");
        script.postMessage("{\"event\":\"paypal-click\",\"context\":\"EC-2\"}");
        script.postMessage("{\"event\":\"order-return\",\"context\":\"EC-2\"}");
        Activity paid = host.follow(10_000, is("CloudPlanBuySuccessActivity"));
        assertTrue("the payment's success screen shows, not " + paid, paid instanceof CloudPlanBuySuccessActivity);
        host.saveCurrent();
        assertTrue(StartHost.texts(paid.getWindow().getDecorView()).contains(paid.getString(R.string.cloud_pay_success_tips)));
        List<String> orders = cloud.orderIds(account);
        assertEquals(2, orders.size());
        String order = orders.get(1);
        assertEquals("the order waits for its payment", "0", cloud.orderStatus(order));
        assertTrue("its check button leads Home", host.tap(R.id.btn_check, 5_000, is("HomeActivity")) instanceof HomeActivity);

        cloud.markOrderPaid(order);
        assertEquals("1", cloud.orderStatus(order));
    }

    @Test
    public void theHistoryListsEachOrderOnceAndOpensOne() throws Exception {
        String account = account("history");
        cloud.addPaidPlan(account, "W5C0HISTORY", 30);
        cloud.addPaidPlan(account, "Q3S0HISTORY", 30);
        StartHost host = new StartHost(new File("target/cloud-plans/history"));
        View tab = openCloudTab(host, account);

        Activity history = host.tap(tab.findViewById(R.id.iv_right), 10_000,
                a -> a instanceof CloudPlanHistoryActivity && ((RecyclerView) a.findViewById(R.id.rv_plan_history)).getChildCount() > 0);
        RecyclerView list = history.findViewById(R.id.rv_plan_history);
        host.follow(2_000, null);
        host.saveCurrent();
        assertEquals("each order once", 2, list.getAdapter().getItemCount());
        List<View> more = rows(host, list, R.id.iv_more);
        assertEquals(2, more.size());

        Activity detail = host.tap(more.get(0), 5_000, is("CloudPayDetailActivity"));
        assertTrue("the order detail opens, not " + detail, detail instanceof CloudPayDetailActivity);
        assertEquals(detail.getString(R.string.cloud_plan_basic),
                StartHost.seen((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("USD2.99", StartHost.seen((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void cancellingAPlansRenewalTurnsItOffWithTheCloud() throws Exception {
        String account = account("renewer");
        String order = cloud.addPaidPlan(account, "W5C0RENEWER", 30);
        StartHost host = new StartHost(new File("target/cloud-plans/cancel"));
        View tab = openCloudTab(host, account);
        RecyclerView plans = tab.findViewById(R.id.rv_message_list);

        Activity settings = host.tap(rows(host, plans, R.id.iv_setting).get(0), 5_000, is("CloudPlanSettingActivity"));
        assertTrue("the plan settings open, not " + settings, settings instanceof CloudPlanSettingActivity);
        host.tap(R.id.item_cancel, 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 0, null);
        TextView cancel = settings.findViewById(R.id.tv_cancel);
        String off = settings.getString(R.string.cloud_plan_no_longer_subscribed);
        host.follow(5_000, a -> off.contentEquals(cancel.getText()));
        assertEquals("the screen shows the renewal off", off, StartHost.seen(cancel).getText().toString());
        assertEquals("the cloud runs the order to its end without renewing it", "2", cloud.orderStatus(order));
    }

    @Test
    public void aRenewalInItsLastDayIsLeftToBeCancelledAtPayPal() throws Exception {
        String account = account("lastday");
        String order = cloud.addPaidPlan(account, "W5C0LASTDAY", 1);
        StartHost host = new StartHost(new File("target/cloud-plans/cancel-fail"));
        View tab = openCloudTab(host, account);
        RecyclerView plans = tab.findViewById(R.id.rv_message_list);

        host.tap(rows(host, plans, R.id.iv_setting).get(0), 5_000, is("CloudPlanSettingActivity"));
        host.tap(R.id.item_cancel, 1_000, null);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm), 5_000,
                a -> ShadowDialog.getLatestDialog() instanceof CancelSubscriptionFailDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue("the cloud refuses: the cancel-fail tip shows", failed instanceof CancelSubscriptionFailDialog && failed.isShowing());
        assertEquals("the plan still renews", "1", cloud.orderStatus(order));
        StartHost.seen(failed.findViewById(R.id.iv_close));
        StartHost.seen(failed.findViewById(R.id.tv_title));

        // The tip's link is the way on: the help on cancelling at PayPal, whose button opens PayPal.
        tapLink(host, failed.findViewById(R.id.tv_context), 2_000, a -> ShadowDialog.getLatestDialog() != failed);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue("the help shows", help != failed && help.isShowing());
        StartHost.seen(help.findViewById(R.id.iv_close));
        StartHost.seen(help.findViewById(R.id.btn_i_know));
        Activity paypal = host.tap(help.findViewById(R.id.btn_paypal), 5_000, is("CloudPlanPayActivity"));
        assertTrue("PayPal opens, not " + paypal, paypal instanceof CloudPlanPayActivity);
        assertFalse("the help closes", help.isShowing());

        // The user leaves PayPal without a change, which sends the page to the cloud's cancel address: the unpaid screen.
        WebView page = paypal.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiConfig.storeApiV1 + "/paypal-cancel?token=EC-1");
        Activity unpaid = host.follow(5_000, is("CloudPlanBuyFailActivity"));
        assertTrue("the unpaid screen shows, not " + unpaid, unpaid instanceof CloudPlanBuyFailActivity);
        host.saveCurrent();
        assertTrue(StartHost.texts(unpaid.getWindow().getDecorView()).contains(unpaid.getString(R.string.cloud_pay_failed_tips)));
        host.tap(R.id.btn_check, 2_000, a -> unpaid.isFinishing());
        assertTrue("its check button closes it", unpaid.isFinishing());
        assertEquals("the plan still renews", "1", cloud.orderStatus(order));
    }

    /** The user's tap on the middle of the one link {@code text} shows; follows until {@code until} holds. */
    public static Activity tapLink(StartHost host, TextView text, long ms, Predicate<Activity> until) throws IOException {
        Spanned shown = (Spanned) StartHost.seen(text).getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals("the text shows one link: " + shown, 1, links.length);
        int start = shown.getSpanStart(links[0]);
        int end = shown.getSpanEnd(links[0]);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(start);
        float x = text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start)
                + (layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line))) / 2;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        host.touch(text, MotionEvent.ACTION_DOWN, x, y);
        host.touch(text, MotionEvent.ACTION_UP, x, y);
        return host.follow(ms, until);
    }

    /**
     * Signs in and taps Home's Cloud tab; returns the tab's view once its camera page has its plans and orders (Home
     * would otherwise hand a page still loading its answer after the next screen destroyed it).
     */
    static View openCloudTab(StartHost host, String account) throws Exception {
        FragmentActivity home = (FragmentActivity) host.signIn(account, "secret1", "W5C");
        View tab = host.tab(home, 2);
        host.follow(20_000, a -> loaded(home));
        assertTrue("the Cloud tab's page has its plans and orders", loaded(home));
        return tab;
    }

    /** The Cloud tab's camera page. */
    static View cloudPage(StartHost host) {
        for (Fragment page : pages((FragmentActivity) host.current())) {
            if (page instanceof CloudFragment && page.getView() != null) return page.getView();
        }
        throw new AssertionError("no camera page on the Cloud tab");
    }

    /** The pages of Home's Cloud tab, which its pager keeps among the tab's own fragments. */
    private static List<Fragment> pages(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("cloud").getChildFragmentManager().getFragments();
    }

    private static boolean loaded(FragmentActivity home) {
        for (Fragment page : pages(home)) {
            if (page instanceof CloudFragment && page.getView() != null) {
                View view = page.getView();
                return !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view.findViewById(R.id.layout_refresh)).isRefreshing()
                        && (view.findViewById(R.id.rv_message_list).getVisibility() == View.GONE)
                        != (view.findViewById(R.id.ll_cloud_none).getVisibility() == View.GONE);
            }
        }
        return false;
    }

    /** The views {@code id} of the list's rows, each row scrolled to as a user scrolls, each seen. */
    static List<View> rows(StartHost host, RecyclerView list, int id) throws Exception {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.follow(100, null);
            View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (view != null && view.isShown()) views.add(StartHost.seen(view));
        }
        return views;
    }
}
