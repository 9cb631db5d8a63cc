package net.jalvinex.store

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.jalvinex.store.mainprocess.MainProcessCommandsManager

/**
 * The bridge a store page calls to run an app command. A command's answer is handed to the
 * page function named by the command's callback name.
 */
class StoreJsBridge(private val webView: WebView) : ICallbackMain2StoreInterface {

    @JavascriptInterface
    fun takeNativeAction(name: String, parameters: String?) {
        val map: Map<String, Any?>? = if (parameters.isNullOrEmpty()) null
        else Gson().fromJson(parameters, object : TypeToken<Map<String, Any?>>() {}.type)
        MainProcessCommandsManager.executeCommand(name, map, this)
    }

    override fun onResult(callbackName: String, response: String) {
        webView.post { webView.evaluateJavascript("javascript:$callbackName($response)", null) }
    }

    companion object {
        const val NAME = "storeBridge"

        /** Settings the store pages need, and the bridge under [NAME]. */
        @JvmStatic
        fun attach(webView: WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.addJavascriptInterface(StoreJsBridge(webView), NAME)
        }
    }
}
