package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.runtime.MutableState
import net.jalvinex.store.storeprocess.BaseWebView

/**
 * Mirrors page loading into loadingState: true on start, false on finish.
 */
class WebViewLoadingCallback(
    private val loadingState: MutableState<Boolean>
) : BaseWebView.WebViewCallBack {
    override fun onPageStarted() {
        loadingState.value = true
    }

    override fun onPageFinished() {
        loadingState.value = false
    }
}
