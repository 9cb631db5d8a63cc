package net.jalvinex.wansviewplus.main.mine.callback;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the live-chat widget page in a WebView. The page is the bundled asset
 * html/index_<language>.html (English when that language has none); it reports its events by
 * opening "jivoapi://<event>/<arguments>", which is caught here and handed to the listener, and
 * the app calls the widget's API through callMethod.
 */
public class JivoChatHelper {
    private static final String SCHEME = "jivoapi";

    private final WebView webView;
    private final String language;
    public PairCallback listener;

    public JivoChatHelper(WebView webView, String language) {
        this.webView = webView;
        this.language = language;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void load() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        webView.loadUrl("file:///android_asset/html/index_" + pageLanguage() + ".html");
    }

    private String pageLanguage() {
        try {
            String[] pages = webView.getContext().getAssets().list("html");
            List<String> names = pages == null ? null : Arrays.asList(pages);
            if (names != null && names.contains("index_" + language + ".html")) {
                return language;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "en";
    }

    private boolean handleUrl(String url) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        String rest = url.substring((SCHEME + "://").length());
        int slash = rest.indexOf('/');
        String event = slash < 0 ? rest : rest.substring(0, slash);
        String args = slash < 0 ? "" : Uri.decode(rest.substring(slash + 1));
        if (listener != null) {
            listener.onEvent(event, args);
        }
        return true;
    }

    /** Calls jivo_api.<method>(<args>) in the page; args is JavaScript source, e.g. a JSON object. */
    public void callMethod(String method, String args) {
        webView.evaluateJavascript("window.jivo_api." + method + "(" + args + ");", null);
    }
}
