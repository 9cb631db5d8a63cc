/*
 * Opens AIReplayEditActivity for a timeline list, using the replay activity's device and playback
 * settings.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.main.device.replay.edit.AIReplayEditActivity
import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel

internal class EditTimelineCoroutine(
    private val list: List<TimelineEditModel>,
    private val activity: AIReplayActivity,
    private val extra: String,
) {
    suspend operator fun invoke() {
        // The list is set on AIReplayEditActivity before the screen is started.
        AIReplayEditActivity.setTimelineList(list)

        // A null deviceId makes the !! throw before start runs.
        AIReplayEditActivity.start(
            activity,
            activity.viewModel.deviceId!!,
            activity.viewModel.playbackTypeFlow.value,
            activity.viewModel.getLocalRelayPort(),
            extra
        )
    }
}
