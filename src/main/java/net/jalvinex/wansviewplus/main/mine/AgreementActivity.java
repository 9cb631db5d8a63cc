/*
 * Shows the privacy policy page from ApiConfig.privacyUrl in a WebView, with a progress bar that
 * follows loading. It can also add an agree button to the toolbar. Callers open it through start,
 * which passes the hasRight flag and launches it for a result with request code 0. initView reads
 * the flag back, and tapping the right toolbar item returns RESULT_OK and closes the screen.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class AgreementActivity extends BaseTittleActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Read from the "hasRight" extra in initView and false when the extra is absent. Only when
     * true does the toolbar get the agree text and its primary colour.
     */
    private boolean hasRight;

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar hides once loading reaches 100. Any lower value shows it again at that
            // value, so 40 shows the bar at 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        LocaleHelper.syncLanguage(this);
        if (getIntent() != null) {
            hasRight = getIntent().getBooleanExtra("hasRight", false);
        }
        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null) {
            myToolbar.setTittle(getResources().getString(R.string.me_about_privacy_policy));
            myToolbar.setLeftImg(R.mipmap.ic_back);
            if (hasRight) {
                myToolbar.setRightText(getResources().getString(R.string.common_agree));
                myToolbar.setRightTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        progressBar = (ProgressBar)findViewById(R.id.progress);
        webView = (WebView)findViewById(R.id.webView);
        webView.setWebChromeClient(webChromeClient);

        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 优先使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        String url = ApiConfig.privacyUrl;
        // With a null or empty URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.rl_right) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Request code 0 lets the calling activity receive the RESULT_OK set by onClickView. The
     * "hasRight" key must match the one read in initView.
     */
    public static void start(Activity activity, boolean hasRight) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("hasRight", hasRight);
        activity.startActivityForResult(intent,0);
    }
}
