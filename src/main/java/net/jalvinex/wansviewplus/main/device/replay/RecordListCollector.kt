package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the record list of the view model of [AIReplayActivity].
 *
 * [activity] — the AIReplayActivity whose view model is collected.
 */
internal class RecordListCollector(private val activity: AIReplayActivity) {

    /** Collects the record list, handling only the latest emission. */
    suspend fun collect() {
        // collectLatest cancels an unfinished ReplayModeCollector run as soon as a newer list is
        // emitted.
        activity.viewModel.replayFlow
            .collectLatest { ReplayStateHandler(activity).handle(it) }
    }
}
