package net.jalvinex.wansviewplus.support.customview.timeline

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/**
 * Builds the timeline's cells: one for a record group, and the empty (no recording) cells between
 * records and at the two ends of the day.
 */
object TimelineFactory {

    /** A record group as a data cell; type "2" is continuous recording, the others alarms. */
    @JvmStatic
    fun fromGroup(group: GroupListBean.GroupInfo): TimelineModel = TimelineModel(
        id = group.groupId,
        startTime = group.tsStart,
        endTime = group.tsEnd,
        duration = group.tsEnd - group.tsStart,
        isData = true,
        isAlarm = group.recordType != "2",
        recordType = group.recordType,
        thumbnail1 = group.intraPicture,
        tags = group.cognitives.orEmpty().map { AITag(it.type, it.value) }
    ).apply {
        videoUrl1 = group.m3u8Url
        videoUrl2 = group.m3u8Url2
        videoUrl3 = group.m3u8Url3
    }

    /** The empty cell from the end of [before] to [nextStart]. */
    @JvmStatic
    fun createGap(before: TimelineModel, nextStart: Long): TimelineModel = empty(before.endTime, nextStart)

    /** The empty cell from the day's start to the first record. */
    @JvmStatic
    fun createHead(first: TimelineModel, dayStart: Long): TimelineModel = empty(dayStart, first.startTime)

    /** The empty cell from the last record to the day's end. */
    @JvmStatic
    fun createTail(last: TimelineModel, dayEnd: Long): TimelineModel = empty(last.endTime, dayEnd)

    private fun empty(start: Long, end: Long) = TimelineModel(startTime = start, endTime = end, duration = end - start)
}
