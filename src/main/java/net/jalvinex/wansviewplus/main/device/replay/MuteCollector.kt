/*
 * Feeds each muteFlow value to MuteIconUpdater; collectLatest cancels an unfinished update when a
 * newer value arrives.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

internal class MuteCollector(private val activity: AIReplayActivity) {
    suspend operator fun invoke() {
        activity.viewModel.muteFlow.collectLatest(MuteIconUpdater(activity)::invoke)
    }
}
