package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineFactory
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * Joins a run of neighbouring record groups of one type into mixed timeline entries. An entry
 * spans at most [alarmSpanMs] for alarm records and [recordSpanMs] for continuous recording
 * (type "2"), from its first group's start to its last group's end; a longer run is cut into
 * several entries. An entry holding a single group is a plain one.
 */
object TimelineMerger {

    @JvmStatic
    fun mergeAlarmGroups(
        alarmSpanMs: Int,
        recordSpanMs: Int,
        groups: List<GroupListBean.GroupInfo>
    ): List<TimelineModel> {
        val result = ArrayList<TimelineModel>()
        var part = ArrayList<GroupListBean.GroupInfo>()
        for (group in groups) {
            val limit = if (group.recordType == "2") recordSpanMs else alarmSpanMs
            if (part.isNotEmpty() && group.tsEnd - part.first().tsStart > limit) {
                result.add(toModel(part))
                part = ArrayList()
            }
            part.add(group)
        }
        if (part.isNotEmpty()) result.add(toModel(part))
        return result
    }

    private fun toModel(part: List<GroupListBean.GroupInfo>): TimelineModel {
        val first = part.first()
        if (part.size == 1) return TimelineFactory.fromGroup(first)
        val last = part.last()
        return TimelineFactory.fromGroup(first).apply {
            endTime = last.tsEnd
            duration = last.tsEnd - first.tsStart
            tags = part.flatMap { it.cognitives.orEmpty() }
                .distinctBy { it.type to it.value }
                .map { AITag(it.type, it.value) }
            isMixed = true
            mixedList = part
            videoUrl1 = null
            videoUrl2 = null
            videoUrl3 = null
        }
    }
}
