/*
 * Shows the screen reached after a cloud plan order is submitted. It loads the "url" extra into a
 * WebView when one is present and otherwise shows the content area at once. initView wires the
 * WebView, progress bar and button before initData loads the page. The check button posts a
 * PlanRefreshEvent on the default EventBus so subscribers can reload plan data, then opens the
 * home screen. The back key is disabled, so that button is the way forward from here.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买云存储订单提交成功页面
 */

public class CloudPlanBuySuccessActivity extends BaseTittleActivity {

    private LinearLayout contentLayout;
    private Button checkButton;

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    public static void start(Context context) {
        Intent intent = new Intent(context, CloudPlanBuySuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * Below 100 the bar is shown and updated; reaching 100 hides it, and a new load shows it
     * again.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

    };

    /**
     * Reveals the content area only after a page finishes, so the button does not appear over a
     * half-loaded page.
     */
    protected WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            contentLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats null and "" alike, so start, which sets no extra, skips loading
        // and shows the content area immediately instead of waiting for onPageFinished.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_payment_success_nav));

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress);
        contentLayout = findViewById(R.id.ll_content);
        checkButton = findViewById(R.id.btn_check);


        // 配置设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Serves cached copies, even expired ones, and uses the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before HomeActivity is started, and this screen is not
                // finished here.
                EventBus.getDefault().post(new PlanRefreshEvent());
                startActivity(new Intent(CloudPlanBuySuccessActivity.this, HomeActivity.class));
            }
        });
    }

    /**
     * The second argument goes under the "url" extra, so it must be a loadable address or empty;
     * an empty value just shows the content without a page.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, CloudPlanBuySuccessActivity.class);
        intent.putExtra("url", orderId);
        context.startActivity(intent);
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_plan_buy_success;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
