/*
 * Bridges a WebView page to Java: script calls send(type, msg) on this object, which logs the pair
 * and forwards it to the WebViewDelegate given at construction.
 */
package net.jalvinex.wansviewplus.main.account.web;

import android.webkit.JavascriptInterface;

import net.jalvinex.wansviewplus.support.tools.Logger;
public class WebViewInterface {
    private WebViewDelegate webViewDelegate;

    public WebViewInterface(WebViewDelegate webViewDelegate) {
        this.webViewDelegate = webViewDelegate;
    }

    /**
     * WebView calls methods marked this way on its own background thread, not the UI thread, so
     * onMessage must not touch views directly.
     */
    @JavascriptInterface
    public void send(String type, String msg) {
        Logger.debug("收到", type + "----" + msg);
        // With no delegate the message is only logged.
        if (null != webViewDelegate) {
            webViewDelegate.onMessage(type, msg);
        }
    }

    public interface WebViewDelegate {
        void onMessage(String type, String msg);
    }
}
