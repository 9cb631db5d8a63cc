/*
 * Forwards messages from page JavaScript to a Java listener: each send call is logged with its tag
 * and content, then handed to the listener if one was given.
 */
package net.jalvinex.wansviewplus.main.account.jsbridge;

import android.webkit.JavascriptInterface;

import net.jalvinex.wansviewplus.support.tools.Logger;

public class JsBridge {
    private MessageListener listener;

    public JsBridge(MessageListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void send(String tag, String content) {
        Logger.error("收到", tag+"----"+content);
        // A null listener is allowed; the message is then only logged.
        if (listener != null) {
            listener.onMessage(tag, content);
        }
    }

    public static interface MessageListener {
        void onMessage(String tag, String content);
    }

}
