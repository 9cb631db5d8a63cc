package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.runtime.MutableState

/**
 * Mirrors page loading into loadingState: true on start, false on finish or error; other events
 * ignored.
 */
class WebViewLoadingCallback(
    private val loadingState: MutableState<Boolean>
) : unnamed.WebViewCallback {
    override fun onProgressChanged(progress: Int) = Unit

    override fun onMessage(message: String) = Unit

    override fun onPageStarted(url: String) {
        CloudNewFragment.updateBoolState(state = loadingState, value = true)
    }

    override fun onResult(success: Boolean, message: String) = Unit

    override fun onPageFinished(url: String) {
        CloudNewFragment.updateBoolState(state = loadingState, value = false)
    }

    /**
     * An error also clears loading so the indicator does not stay on.
     */
    override fun onError() {
        CloudNewFragment.updateBoolState(state = loadingState, value = false)
    }
}
