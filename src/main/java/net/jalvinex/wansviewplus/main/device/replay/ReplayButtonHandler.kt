/*
 * Styles the landscape replay button for fullscreen or normal mode. When entering fullscreen while
 * playback is stopped, it also copies the portrait timeline's position into the fullscreen
 * timeline.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.core.view.isVisible
import androidx.core.content.ContextCompat

internal fun AIReplayActivity.handleReplayButton(fullscreen: Boolean) {
    playAreaBinding.groupActionsTimeFull.isVisible = fullscreen
    playAreaBinding.imageReplayLandscape.setImageResource(net.jalvinex.universal.R.drawable.ic_replay)
    playAreaBinding.imageReplayLandscape.setColorFilter(
        ContextCompat.getColor(
            this,
            if (fullscreen) net.jalvinex.universal.R.color.colorPrimary else net.jalvinex.universal.R.color.day_white
        )
    )
    // isPlay is read once here. If it is true, the fullscreen timeline keeps whatever position it
    // already had.
    if (fullscreen && !viewModel.isPlay.value) {
        playAreaBinding.timelineFull.synchronizeData(
            binding.timeline.getMidTime(),
            binding.timeline.currentTimelineModel,
            binding.timeline.getCurrentOffset()
        )
    }
}
