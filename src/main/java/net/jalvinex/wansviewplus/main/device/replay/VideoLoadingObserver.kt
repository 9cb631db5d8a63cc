/*
 * Passes each video-loading flag to a new LoadingVisibilityUpdater, called as a function; a newer
 * flag cancels any update still running.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

class VideoLoadingObserver(private val activity: AIReplayActivity) {
    suspend fun observe() {
        activity.viewModel.isVideoLoading.collectLatest { isLoading ->
            val handler = LoadingVisibilityUpdater(activity)
            handler(isLoading)
        }
    }
}
