/*
 * Base page that shows the address returned by getUrl in a WebView under the title bar. The
 * inherited onMyCreate calls initView before initData, so the WebView and its clients exist before
 * the URL is loaded. A progress bar tracks loading, links open inside the same WebView, and the
 * back key walks the web history before the page closes.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyFailActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuySuccessActivity;

public abstract class BaseH5Activity extends BaseTittleActivity {

    private WebView webView;
    /**
     * The bar is hidden only at 100 percent; any lower value shows it and sets that progress.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);//设置进度值
            }
        }
    };
    protected WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Only when the running subclass is named CloudPlanPayActivity do payment return or
            // cancel addresses open the success or failure page and finish this one. The URL is
            // still loaded in the WebView afterwards.
            if(TextUtils.equals(BaseH5Activity.this.getClass().getSimpleName(),"CloudPlanPayActivity")){
                if(url.contains("api/v1/paypal-return")){
                    CloudPlanBuySuccessActivity.launch(BaseH5Activity.this, url);
                    finish();
                }
                if(url.contains("api/v1/paypal-cancel")){
                    CloudPlanBuyFailActivity.launch(BaseH5Activity.this, url);
                    finish();
                }
            }
            webView.loadUrl(url);// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            return true;
        }
    };
    private ProgressBar progressBar;

    @Override
    protected void initData() {
        webView.loadUrl(getUrl());
    }

    public abstract String getUrl();

    @Override
    protected void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is on, cached copies are preferred over the network, and from API 21 mixed
        // HTTP content is never loaded on HTTPS pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);
        // This static setting applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void onClick(View view) {
        // This replaces the inherited handler, so these clicks skip the throttle and onClickView,
        // and only the left button reacts.
        if(view.getId() == R.id.rl_left){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, the back key steps back and is consumed. Without it, the page sets
        // RESULT_OK, finishes, and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
