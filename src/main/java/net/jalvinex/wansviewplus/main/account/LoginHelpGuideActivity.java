/*
 * Shows a help guide web page for users who cannot sign in with email, picking a host by build
 * brand and a language folder by app language. Pages in the WebView call back through a JsBridge
 * registered as "webViewInterface". onMessage turns those messages into navigation: it opens the
 * sign-up, phone login or contact screens, or returns a result to the caller. The caller's "from"
 * extra is passed on to the page as a query parameter.
 */
package net.jalvinex.wansviewplus.main.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.main.account.jsbridge.JsBridge;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.main.mine.ContactActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConfig;
import net.jalvinex.wansviewplus.util.LocaleHelper;

public class LoginHelpGuideActivity extends BaseH5Activity implements JsBridge.MessageListener {
    /**
     * Default source tag, sent as the "from" query parameter; initView replaces it whenever an
     * intent is present.
     */
    private String fromSource = "w_sign";
    private ProgressBar progressBar;
    private WebView webView;

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 means the page has finished, so the bar is hidden; any lower value
            // shows the bar at that percentage.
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
        // Guide pages exist only for these languages; any other falls back to English
        String languages;
        if (ApiConfig.isCzechLocaleBuild()) {
            languages = "de en es fr it ja zh cs";
        } else if (ApiConfig.isVietnameseLocaleBuild()) {
            languages = "de en es fr it ja zh vi";
        } else {
            languages = "de en es fr it ja zh";
        }
        // Example: app language "fr" on a default build gives mailAccountGuideUrl +
        // "fr/index.html?from=w_sign". A language outside the list, such as "pt", gets the "en/"
        // folder instead.
        String language = LocaleHelper.getAppLanguage();

        // Host priority is partner one, then partner two, then default. All three use the same
        // language segment and query.
        if (ApiConfig.isBrandTwoBuild()) {
            return ApiConfig.mailAccountGuidePartnerOneUrl + (languages.contains(language) ? LocaleHelper.getAppLanguage() : "en") + "/"
                    + "index.html?from=" + fromSource;
        }
        if (ApiConfig.isBrandThreeBuild()) {
            return ApiConfig.mailAccountGuidePartnerTwoUrl + (languages.contains(language) ? LocaleHelper.getAppLanguage() : "en") + "/"
                    + "index.html?from=" + fromSource;
        }
        return ApiConfig.mailAccountGuideUrl + (languages.contains(language) ? LocaleHelper.getAppLanguage() : "en") + "/"
                + "index.html?from=" + fromSource;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setTittle(getString(R.string.login_no_email));
        if (getIntent() != null) {
            // getStringExtra yields null when the "from" extra is missing, and that null then
            // replaces the default.
            fromSource = getIntent().getStringExtra("from");
        }
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.webView);
        webView.setWebChromeClient(webChromeClient);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every visit fetch the guide afresh rather than reading it from the
        // WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        JsBridge jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "webViewInterface");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_help_guide;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    public static void startGuide(Activity activity, String fromSource) {
        Intent intent = new Intent(activity, LoginHelpGuideActivity.class);
        intent.putExtra("from", fromSource);
        // Request code 1; a "re_send" message comes back to the caller as result code 2.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onMessage(String type, String message) {
        // Unknown message types are ignored and the guide stays open. For "re_send" the caller
        // gets an intent whose "method" extra is the type. finish() only marks this screen to
        // close, so the screens started right after it still open.
        if (type.equals("sign_up")) {
            finish();
            Intent intent = new Intent(this, SignupActivity.class);
            startActivity(intent);
        } else if (type.equals("phone_sign")) {
            finish();
            AccountPhoneOneActivity.Launcher.launch(this, "TYPE_LOGIN");
        } else if (type.equals("re_send")) {
            Intent intent = new Intent();
            intent.putExtra("method", type);
            setResult(2, intent);
            finish();
        } else if (type.equals("contact_us")) {
            Intent intent = new Intent(this, ContactActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
