/*
 * Supplies the web view's page start and finish hooks; both do nothing.
 */
package net.jalvinex.wansviewplus.main.discovery

import net.jalvinex.store.storeprocess.BaseWebView

class DiscoveryWebViewCallback : BaseWebView.WebViewCallBack {

    override fun onPageStarted() {
    }

    override fun onPageFinished() {
    }

}
