package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import extensions.setTintColorRes
import net.jalvinex.wansviewplus.R

/**
 * Synchronises the fullscreen controls with the current maximize state.
 *
 * [activity] — the AIReplayActivity whose playAreaBinding and binding are updated.
 */
internal class FullscreenToggleUpdater(private val activity: AIReplayActivity) {

    /**
     * Updates the fullscreen icon tint, visibility of the fullscreen action group, and
     * the full-timeline data when entering fullscreen while not playing.
     *
     * [isMaximize] — true when currently in fullscreen mode.
     */
    fun update(isMaximize: Boolean) {
        // The fullscreen action group is shown only while maximized.
        activity.playAreaBinding.groupActionsTimeFull.visibility = if (isMaximize) View.VISIBLE else View.GONE
        activity.playAreaBinding.imageReplayLandscape.setTintColorRes(
            if (isMaximize) R.color.replay_filter_enable else R.color.device_replay_restore,
            R.drawable.device_replay_maximize_selector
        )
        // The fullscreen timeline copies the main timeline's mid time, model and offset only when
        // maximized while paused; during playback nothing is copied here.
        if (isMaximize && !activity.viewModel.isPlay.value) {
            activity.playAreaBinding.timelineFull.synchronizeData(
                activity.binding.timeline.midTime,
                activity.binding.timeline.currentTimelineModel,
                activity.binding.timeline.currentOffset
            )
        }
    }
}
