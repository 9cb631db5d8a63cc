/*
 * Cleanup that runs when a Compose disposable effect leaves: it removes the web view's touch and
 * scroll listeners and, only in swipe mode, clears the refresh listener and stops the spinner.
 */
package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.runtime.DisposableEffectResult

import net.jalvinex.store.storeprocess.BaseWebView
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout

class WebViewDisposableEffect(
    private val webView: BaseWebView,
    private val isSwipe: Boolean,
    private val swipeRefreshLayout: SwipeRefreshLayout?
) : DisposableEffectResult {
    override fun dispose() {
        webView.setOnTouchListener(null)
        webView.setOnScrollChangeListener(null)

        // With isSwipe false, the layout is left as it is, even when it is non-null.
        if (isSwipe) {
            swipeRefreshLayout?.setOnRefreshListener(null)
            swipeRefreshLayout?.setRefreshing(false)
        }
    }
}
