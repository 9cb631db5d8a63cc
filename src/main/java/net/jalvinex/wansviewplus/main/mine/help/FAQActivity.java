/*
 * Shows the help FAQ page in a WebView, with a progress bar tracking the load. A JavaScript bridge
 * named "webViewInterface" lets the page send messages back to this activity. getUrl supplies
 * WebUrls.helpFaqUrl to the base activity. A "contact_us" message opens WebUrls.contactUsUrl in a
 * web page when that address is set, and otherwise opens ContactActivity. The back button steps
 * back through the WebView's history before it closes the screen with RESULT_OK.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.web.WebViewInterface;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;

import unnamed.WebPageLauncher;

public class FAQActivity extends BaseH5Activity implements WebViewInterface.WebViewDelegate {
    public ProgressBar progressBar;
    public WebView webView;

    /**
     * Progress 40, for example, shows the bar at 40; reaching 100 hides the bar until a later load
     * reports progress below 100 again.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.nav_ic_back);
        getToolbar().setTittle(getString(R.string.msg_tutk_faq));

        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.webView);
        webView.setWebChromeClient(webChromeClient);

        //开启js支持
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);// 设置适应Html5的一些方法
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages loaded from file URLs may not reach other origins or other files through script.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // The bridge name must match the name the page's script calls; this activity is passed as
        // the delegate whose onMessage handles those calls.
        webView.addJavascriptInterface(new WebViewInterface(this), "webViewInterface");
    }

    @Override
    public String getUrl() {
        return WebUrls.helpFaqUrl;
    }

    @Override
    public void onMessage(String msgId, String msgData) {
        // Only "contact_us" is acted on; any other message id is ignored.
        switch (msgId) {
            case "contact_us":
                if (!TextUtils.isEmpty(WebUrls.contactUsUrl)){
                    WebPageLauncher.open(this, WebUrls.contactUsUrl, getString(R.string.contact_us1), false);
                }else {
                    startActivity(new Intent(this, ContactActivity.class));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's left button is handled; other clicks reaching this method do nothing.
        if (v.getId() == R.id.rl_left) {
            //判断是否可以返回上一个页面
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
