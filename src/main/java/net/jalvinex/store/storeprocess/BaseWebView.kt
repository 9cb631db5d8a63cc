package net.jalvinex.store.storeprocess

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import net.jalvinex.store.StoreJsBridge

/**
 * A WebView with the store settings and command bridge, that tells a registered callback when a
 * page starts and finishes loading. Links stay inside the view.
 */
open class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface WebViewCallBack {
        fun onPageStarted()
        fun onPageFinished()
    }

    private var callBack: WebViewCallBack? = null

    init {
        StoreJsBridge.attach(this)
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                callBack?.onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                callBack?.onPageFinished()
            }
        }
    }

    fun registerWebViewCallBack(callBack: WebViewCallBack?) {
        this.callBack = callBack
    }
}
