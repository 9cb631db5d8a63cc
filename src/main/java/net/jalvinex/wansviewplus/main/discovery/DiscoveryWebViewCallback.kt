package net.jalvinex.wansviewplus.main.discovery

import unnamed.WebViewCallback

/**
 * Every callback does nothing. The fragment only needs an instance to register.
 */
class DiscoveryWebViewCallback : WebViewCallback {

    override fun uploadFiles2Callback(i: Int) {
    }

    override fun onUrlChanged(url: String?) {
    }

    override fun savePdfResult(result: Boolean, path: String?) {
    }

    override fun onTitleChanged(title: String?) {
    }

    override fun onPageStarted(url: String) {
    }

    override fun onError() {
    }

}
