package net.jalvinex.wansviewplus.main.device.replay

import androidx.core.view.isVisible
import extensions.setTintResource

internal fun AIReplayActivity.handleReplayButton(fullscreen: Boolean) {
    playAreaBinding.groupActionsTimeFull.isVisible = fullscreen
    playAreaBinding.imageReplayLandscape.setTintResource(
        if (fullscreen) net.jalvinex.universal.R.color.colorPrimary else net.jalvinex.universal.R.color.day_white,
        net.jalvinex.universal.R.drawable.ic_replay
    )
    // Sync only when fullscreen actions are shown and playback is stopped. While playing, the
    // fullscreen timeline is left unchanged.
    if (fullscreen && !viewModel.isPlay.value) {
        playAreaBinding.timelineFull.synchronizeData(
            binding.timeline.getMidTime(),
            binding.timeline.getCurrentTimelineModel(),
            binding.timeline.getCurrentOffset()
        )
    }
}
