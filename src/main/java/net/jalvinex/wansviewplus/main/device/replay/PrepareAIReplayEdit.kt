/*
 * Converts the timeline's data entries into edit items and opens the edit screen for a result.
 * Conversion runs on the caller's dispatcher. The list is stored statically on
 * AIReplayEditActivity before the launch, and both steps run on the main thread.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.jalvinex.wansviewplus.main.device.replay.edit.AIReplayEditActivity
import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditFactory
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel


/**
 * Builds the edit list from the data entries of the timeline and opens
 * [AIReplayEditActivity] on the main thread.
 */
internal suspend fun AIReplayViewModel.prepareForResult(
    timelineList: List<TimelineModel>,
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    source: String,
) {
    // Entries not flagged isData are dropped, and the rest are each mapped through
    // TimelineEditFactory.creator. An empty timeline gives an empty list.
    val tempTimelineList = timelineList.filter { it.isData }.map { TimelineEditFactory.creator(it) }
    withContext(Dispatchers.Main) {
        AIReplayEditActivity.setTimelineList(tempTimelineList)
        // deviceId must be set beforehand, otherwise the !! throws NullPointerException on the
        // main thread.
        AIReplayEditActivity.launchForResult(
            context, launcher, deviceId!!, playbackTypeFlow.value, getLocalRelayPort(), source
        )
    }
}
