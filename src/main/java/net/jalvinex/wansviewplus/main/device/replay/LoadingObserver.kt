/*
 * Forwards each loading flag from the view model to a new LoadingStateHandler; collectLatest
 * cancels an unfinished handle when a newer flag arrives.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

class LoadingObserver(private val activity: AIReplayActivity) {
    suspend fun observe() {
        activity.viewModel.loadingFlow.collectLatest { isLoading ->
            val handler = LoadingStateHandler(activity)
            handler.handle(isLoading)
        }
    }
}
