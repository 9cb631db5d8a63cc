/*
 * Switches between the portrait and fullscreen layouts whenever the expanded flag changes. Before
 * the new timeline is shown, it copies the position from the timeline that was visible into it.
 * After a short delay, it asks the player to lay itself out again.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun AIReplayActivity.collectFull() {
    viewModel.expandedFlow.collectLatest {
        if (it) {
            showPortraitView(false)
            player?.switchToLandscape()
            // Copies the mid time, model and offset so the fullscreen timeline opens at the same
            // spot the portrait timeline showed.
            playAreaBinding.timelineFull.synchronizeData(
                binding.timeline.getMidTime(),
                binding.timeline.currentTimelineModel,
                binding.timeline.getCurrentOffset()
            )
            // Entering fullscreen hides the small accurate-tag layout, and leaving fullscreen does
            // not make it visible again.
            if (playAreaBinding.layoutAiTagAccurateSmall.visibility == View.VISIBLE) {
                playAreaBinding.layoutAiTagAccurateSmall.visibility = View.GONE
            }
        } else {
            showPortraitView(true)
            player?.switchToPortrait()
            binding.timeline.synchronizeData(
                playAreaBinding.timelineFull.getMidTime(),
                playAreaBinding.timelineFull.currentTimelineModel,
                playAreaBinding.timelineFull.getCurrentOffset()
            )
        }
        // Let the new layout settle before the player refreshes its size
        lifecycleScope.launch {
            delay(100L)
            withContext(Dispatchers.Main) {
                player?.resetLayout()
            }
        }
    }
}
