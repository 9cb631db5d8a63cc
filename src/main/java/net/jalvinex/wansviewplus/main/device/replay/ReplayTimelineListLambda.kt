/*
 * Clears the loading flag and queues a prepared GroupInfo list for download, keyed by its first
 * entry.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import unnamed.DownloadManager

class ReplayTimelineListLambda(
    private val model: AIReplayViewModel,
    private val list: ArrayList<GroupListBean.GroupInfo>,
    private val index: Int
) {
    suspend operator fun invoke() {
        model.getLoadingState().update { false }

        // The list must be non-empty, since list[0] supplies the key. For example, tsStart 100 and
        // tsEnd 200 give "100200".
        DownloadManager.getInstance().downloadList(
            list,
            "${list[0].tsStart}${list[0].tsEnd}",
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
