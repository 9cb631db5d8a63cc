/*
 * Removes timelines whose id is in deletedIds and logs the drop, input and output counts under the
 * view model's list tag.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.tools.Logger
class DropDeletedTimelinesLambda(private val model: AIReplayViewModel) {

    suspend operator fun invoke(timelines: List<TimelineModel>, deletedIds: List<String>): List<TimelineModel> {
        // The List.contains call scans the list, so the cost grows with timelines times
        // deletedIds. An empty deletedIds gives back every timeline.
        val filtered = timelines.filterNot { timeline ->
            deletedIds.contains(timeline.id)
        }
        Logger.log(model.getListTag(), "9.dropDeleted dropSize=${deletedIds.size} in=${timelines.size} out=${filtered.size}")
        return filtered
    }
}
