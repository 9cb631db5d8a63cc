/*
 * Shows the FAQ web page through BaseH5Activity, which takes its address from getUrl, with a
 * progress bar that tracks loading. DOM storage and caching are turned off, so each visit fetches
 * the page again. The left toolbar button walks back through the WebView history before closing
 * the screen with RESULT_OK.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class FAQActivity extends BaseH5Activity {

    private WebView webView;
    private ProgressBar progressBar;

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hidden at 100; any lower value shows the bar at that value.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    @Override
    public String getUrl() {
        return ApiConfig.faqUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    protected void initView() {
        super.initView();
        MyToolbar myToolbar = getToolbar();
        myToolbar.setLeftImg(R.mipmap.ic_back);
        myToolbar.setTittle(getString(R.string.me_faq));

        progressBar = (ProgressBar)findViewById(R.id.progress);
        webView = (WebView)findViewById(R.id.webView);
        webView.setWebChromeClient(webChromeClient);

        //关闭DOM存储
        webView.getSettings().setDomStorageEnabled(false);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Only the left toolbar item is handled. Each tap steps back one page while history remains,
     * and the screen finishes only when there is no page left to return to.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            // 让WebView对象的回退操作返回上次访问的网页
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
