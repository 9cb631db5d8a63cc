/*
 * Queues a timeline's whole mixedList with DownloadManager in one batch, after clearing the
 * loading flag.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import unnamed.DownloadManager

class ReplayMixedListLambda(
    private val model: AIReplayViewModel,
    private val timeline: TimelineModel
) {
    suspend operator fun invoke() {
        model.getLoadingState().update { false }

        // The key joins the first item's tsStart and tsEnd with no separator, so 100 and 200 give
        // "100200". mixedList must be non-empty and start with a GroupListBean.GroupInfo, or the
        // index or the cast throws.
        DownloadManager.getInstance().downloadList(
            timeline.mixedList,
            "${(timeline.mixedList[0] as GroupListBean.GroupInfo).tsStart}${(timeline.mixedList[0] as GroupListBean.GroupInfo).tsEnd}",
            3,
            if (model.getPlaybackTypeFlow().value == CloudRecordLoader.TYPE_DEVICE) {
                // Device playback always passes 0 as the record type.
                0
            } else {
                model.getRecordType()
            }
        )
    }
}
