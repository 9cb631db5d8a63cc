package net.jalvinex.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import net.jalvinex.wansviewplus.main.application.WVFragment

/**
 * A store page inside another screen, with the store command bridge.
 */
class StoreWebFragment : WVFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // Links stay inside this page.
        webView.webViewClient = WebViewClient()
        StoreJsBridge.attach(webView)
        webView.loadUrl(requireArguments().getString(ARG_URL) ?: "")
        return webView
    }

    companion object {
        private const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(url: String): StoreWebFragment {
            val fragment = StoreWebFragment()
            fragment.arguments = Bundle().apply { putString(ARG_URL, url) }
            return fragment
        }
    }
}
