package net.jalvinex.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.webkit.WebView
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseH5Activity

/**
 * A store page as a screen of its own, with the store command bridge.
 */
class StoreWebActivity : BaseH5Activity() {

    override fun getUrl(): String = intent.getStringExtra(EXTRA_URL) ?: ""

    override fun hasTittle(): Boolean = !intent.getBooleanExtra(EXTRA_HIDE_TITLE_BAR, false)

    override fun initView() {
        super.initView()
        if (intent.getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        toolbar?.let {
            it.setTittle(intent.getStringExtra(EXTRA_TITLE) ?: "")
            it.setLeftImg(R.mipmap.ic_back)
        }
        StoreJsBridge.attach(findViewById<WebView>(R.id.webView))
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "tittle"
        private const val EXTRA_HIDE_TITLE_BAR = "hideTitleBar"
        private const val EXTRA_FULL_SCREEN = "fullScreen"

        @JvmStatic
        fun launch(context: Context, url: String, title: String?, hideTitleBar: Boolean,
                   fullScreen: Boolean, newTask: Boolean) {
            val intent = Intent(context, StoreWebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_HIDE_TITLE_BAR, hideTitleBar)
                .putExtra(EXTRA_FULL_SCREEN, fullScreen)
            // Outside an activity a new task is required.
            if (newTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
