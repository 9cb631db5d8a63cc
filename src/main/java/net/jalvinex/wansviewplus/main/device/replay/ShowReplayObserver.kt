/*
 * Collects the view model's isShowReplay flow into handleReplayButton; collectLatest cancels an
 * unfinished handler when a newer value arrives.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ShowReplayObserver(
        private val activity: AIReplayActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.isShowReplay.collectLatest { activity.handleReplayButton(it) }
    }
}
