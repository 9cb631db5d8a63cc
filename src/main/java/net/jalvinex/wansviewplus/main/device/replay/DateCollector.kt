/*
 * Collects the view model's date values into DateTextUpdater, doing nothing when dateFlow is null.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

internal class DateCollector(private val activity: AIReplayActivity) {
    suspend operator fun invoke() {
        activity.viewModel.dateFlow?.collectLatest(DateTextUpdater(activity)::invoke)
    }
}
