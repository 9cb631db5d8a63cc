package net.jalvinex.store

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.jalvinex.store.mainprocess.MainProcessCommandsManager

/**
 * The bridge a store page calls to run an app command. Only a page of the site the view was
 * opened on may run one; a page a link or redirect leads to elsewhere gets no answer. A command's
 * answer is handed to the page function named by the command's callback name, when that is a
 * plain script name.
 */
class StoreJsBridge(private val webView: WebView) : ICallbackMain2StoreInterface {

    @JavascriptInterface
    fun takeNativeAction(name: String, parameters: String?) {
        val map: Map<String, Any?>? = if (parameters.isNullOrEmpty()) null
        else Gson().fromJson(parameters, object : TypeToken<Map<String, Any?>>() {}.type)
        // The view's addresses are read on its own thread.
        webView.post {
            val history = webView.copyBackForwardList()
            val opened = if (history.size > 0) host(history.getItemAtIndex(0).url) else null
            if (opened != null && opened == host(webView.url)) {
                MainProcessCommandsManager.executeCommand(name, map, this)
            }
        }
    }

    override fun onResult(callbackName: String?, response: String) {
        if (callbackName == null || !CALLBACK_NAME.matches(callbackName)) return
        webView.post { webView.evaluateJavascript("javascript:$callbackName($response)", null) }
    }

    private fun host(url: String?): String? = url?.let { Uri.parse(it).host }?.takeIf { it.isNotEmpty() }

    companion object {
        const val NAME = "storeBridge"
        private val CALLBACK_NAME = Regex("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")

        /** Settings the store pages need, and the bridge under [NAME]. */
        @JvmStatic
        fun attach(webView: WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.addJavascriptInterface(StoreJsBridge(webView), NAME)
        }
    }
}
