/*
 * Clears the loading flag, then converts one timeline to a GroupInfo with TimelineUtils and queues
 * it through downloadItem.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import unnamed.DownloadManager
import unnamed.TimelineUtils

class ReplaySingleTimelineLambda(
    private val model: AIReplayViewModel,
    private val timeline: TimelineModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        model.getLoadingState().update { false }

        // The key joins the start and end times with no separator, so 100 and 200 give "100200".
        // Because the flag is cleared first, it stays false even if this call throws.
        DownloadManager.getInstance().downloadItem(
            TimelineUtils.toGroupInfo(timeline),
            "${timeline.getStartTime()}${timeline.getEndTime()}",
            index,
            if (model.getPlaybackTypeFlow().value == CloudRecordLoader.TYPE_DEVICE) {
                // Device playback passes 0; other playback types use the view model's record type.
                0
            } else {
                model.getRecordType()
            }
        )
    }
}
