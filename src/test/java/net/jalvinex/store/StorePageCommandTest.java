package net.jalvinex.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.PlanInfoEvent;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A store page opened for a plan asks the app for that plan: the store service the app registers at start opens the
 * page, and the page's command goes through its bridge to the app's command, which answers the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePageCommandTest {

    @Test
    public void aStorePageGetsThePlanItWasOpenedFor() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash screen's start mark, which every screen checks.
        MainApplication.getInstance().initServices();
        CloudStorageOrderInfo plan = new CloudStorageOrderInfo();
        plan._id = "order-7";
        EventBus.getDefault().postSticky(new PlanInfoEvent(plan));

        AjcServiceLoader.load(IStoreService.class)
                .startStoreActivity(app, "about:blank", "", false, false, true);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the store service opens a page", opened);
        StoreWebActivity page = Robolectric.buildActivity(StoreWebActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = page.findViewById(R.id.webView);
        StoreJsBridge bridge = (StoreJsBridge) shadowOf(web).getJavascriptInterface(StoreJsBridge.NAME);
        bridge.takeNativeAction("getPlanInfo", "{\"callbackname\":\"onPlan\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue("the page hears its plan, not " + answer,
                answer != null && answer.startsWith("javascript:onPlan(") && answer.contains("order-7"));
    }
}
