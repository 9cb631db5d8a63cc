/*
 * Coroutine effect that loads the stored url into the stored web view when it runs, without using
 * the scope it receives.
 */
package net.jalvinex.wansviewplus.main.cloud

import kotlinx.coroutines.CoroutineScope

import net.jalvinex.store.storeprocess.BaseWebView

class LoadUrlEffect(
    private val webView: BaseWebView,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        webView.loadUrl(url)
    }
}
