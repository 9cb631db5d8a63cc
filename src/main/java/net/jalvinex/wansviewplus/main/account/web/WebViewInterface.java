package net.jalvinex.wansviewplus.main.account.web;

import android.webkit.JavascriptInterface;

import unnamed.Logger2;

public class WebViewInterface {
    private WebViewDelegate webViewDelegate;

    public WebViewInterface(WebViewDelegate webViewDelegate) {
        this.webViewDelegate = webViewDelegate;
    }

    @JavascriptInterface
    public void send(String type, String msg) {
        Logger2.d("收到", type + "----" + msg);
        if (null != webViewDelegate) {
            webViewDelegate.onMessage(type, msg);
        }
    }

    public interface WebViewDelegate {
        void onMessage(String type, String msg);
    }
}
