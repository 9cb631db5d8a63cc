/*
 * Shows a web page for a cloud plan purchase that did not complete. It loads the address passed in
 * the "url" extra into a WebView with JavaScript on and mixed content blocked. initView must run
 * before initData, because initData loads into the WebView that initView looks up. The chrome
 * client tracks load progress, and the page client reveals the content area once a page finishes.
 * The toolbar's right image opens the home screen, while the check button only closes this screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class CloudPlanBuyFailActivity extends BaseTittleActivity {

    private LinearLayout contentLayout;
    private Button checkButton;

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    /**
     * Hides the bar at 100 percent and otherwise shows it with the current value, so a later load
     * after completion makes it reappear.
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
        webView.loadUrl(url);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(R.string.cloud_unpaid_nav);
        getToolbar().setRightImg(R.mipmap.ic_home);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress);
        contentLayout = findViewById(R.id.ll_content);
        checkButton = findViewById(R.id.btn_check);


        // 配置设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached copies are used whenever present, even expired ones, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);
        checkButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                startActivity(new Intent(CloudPlanBuyFailActivity.this, HomeActivity.class));
                break;
            case R.id.btn_check:
                finish();
                break;
        }
    }

    /**
     * The second argument is stored under the "url" extra that initData passes to loadUrl, so
     * callers must pass a loadable page address here.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, CloudPlanBuyFailActivity.class);
        intent.putExtra("url", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_plan_buy_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
