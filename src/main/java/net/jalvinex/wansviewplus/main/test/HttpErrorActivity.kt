/*
 * Displays an HTML string passed in the "text" extra inside a WebView. Launcher.start packs the
 * string into the intent, and initView reads it back and loads it as page data with no base URL.
 * JavaScript, DOM storage and caching are switched off. The toolbar's back control walks the
 * WebView history before closing the activity.
 */
package net.jalvinex.wansviewplus.main.test

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class HttpErrorActivity : BaseTittleActivity() {
    private lateinit var wbShowError: WebView
    private var webViewClient: WebViewClient = ErrorWebViewClient()

    override fun initView() {
        super.initView()
        // Null when the intent carries no "text" extra.
        val code = intent.getStringExtra("text")
        toolbar.setLeftImg(R.mipmap.ic_back)
        toolbar.setTittle(R.string.common_error)
        wbShowError = findViewById(R.id.wb_show_error)
        wbShowError.settings.javaScriptEnabled = false
        wbShowError.settings.domStorageEnabled = false
        wbShowError.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wbShowError.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //处理http协议
        }
        wbShowError.webViewClient = webViewClient
        wbShowError.webViewClient = WebViewClient()
        // The string is rendered as UTF-8 HTML markup, not fetched as a URL.
        wbShowError.loadDataWithBaseURL(null, code, "text/html", "UTF-8", null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_error
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back first steps through the WebView's own history and finishes only when there is
            // nothing left to return to.
            R.id.rl_left -> if (wbShowError.canGoBack()) {
                wbShowError.goBack()
            } else {
                finish()
            }
        }
    }

    private class ErrorWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //重定向
            view.loadUrl(url) //覆盖
            return true
        }
    }

    companion object Launcher {
        fun start(context: Context, text: String) {
            val intent = Intent(context, HttpErrorActivity::class.java)
            intent.putExtra("text", text)
            context.startActivity(intent)
        }
    }
}
