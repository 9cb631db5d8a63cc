/*
 * Narrows timeline items to those matching any of the given AI tags via TimelineFilters, and logs
 * the item counts before and after.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.TimelineFilters

/**
 * tag 列表非空时按 tag 过滤 items。
 */
class TagFilterLambda(private val model: AIReplayViewModel) {

    suspend operator fun invoke(items: ArrayList<TimelineModel>, tags: List<AITag>): ArrayList<TimelineModel> {
        // No tags means no filtering, and the same list instance is returned, not a copy.
        val out = if (tags.isEmpty()) {
            items
        } else {
            // filter yields a plain List, so it is wrapped to match the ArrayList return type.
            ArrayList(items.filter { TimelineFilters.matches(it, tags) })
        }
        Logger.log(model.listTag, "8.filter tags=${tags.map { it.type }} in=${items.size} out=${out.size}")
        return out
    }
}
