package net.jalvinex.wansviewplus.support.customview.timeline

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/**
 * One cell of the replay timeline: a recording or alarm from startTime to endTime (ms), with its
 * thumbnails and recognition tags, or an empty slot (isData false).
 */
data class TimelineModel(
    var id: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Long = 0,
    var isData: Boolean = false,
    var isAlarm: Boolean = false,
    var recordType: String? = null,
    var thumbnail1: String? = null,
    var thumbnail2: String? = null,
    var tags: List<AITag> = emptyList(),
    var level: Int = 0,
    var style: ReplayStyle = ReplayStyle.NORMAL
) {
    /** Whether this entry merges several record groups (mixedList) into one. */
    var isMixed: Boolean = false

    /** The record groups a merged entry spans, in time order. */
    var mixedList: List<GroupListBean.GroupInfo> = emptyList()

    /** Playlists merged from the groups' streams, one a lens; built on first play. */
    var videoUrl1: String? = null
    var videoUrl2: String? = null
    var videoUrl3: String? = null

    /** The record group this single entry stands for. */
    fun toGroupInfo(): GroupListBean.GroupInfo = GroupListBean.GroupInfo().also {
        it.groupId = id
        it.tsStart = startTime
        it.tsEnd = endTime
        it.duration = duration
        it.recordType = recordType
    }

    /** The first lens's stream of each part, in play order: the groups of a merged entry, else its own. */
    val playList1: List<String?>
        get() = if (isMixed) mixedList.map { it.m3u8Url } else listOf(videoUrl1)

    /** The second lens's streams, in the same order as playList1. */
    val playList2: List<String?>
        get() = if (isMixed) mixedList.map { it.m3u8Url2 } else listOf(videoUrl2)

    /** The first lens's stream after [current] (the first one when current is null); null after the last. */
    fun getNextPlayUrl1(current: String? = null): String? = playList1.getOrNull(nextIndex(current))

    /** The second lens's stream of the part after [current], as getNextPlayUrl1 picks it. */
    fun getNextPlayUrl2(current: String? = null): String? = playList2.getOrNull(nextIndex(current))

    /** Seconds from this entry's start to the part after [current]; 0 when there is none. */
    fun getBaseSecond(current: String?): Int {
        val next = mixedList.getOrNull(nextIndex(current)) ?: return 0
        return ((next.tsStart - startTime) / 1000).toInt()
    }

    private fun nextIndex(current: String?): Int =
        if (current == null) 0 else playList1.indexOf(current).let { if (it < 0) playList1.size else it + 1 }

    /** The third lens's thumbnail, for cameras with three lenses. */
    var thumbnail3: String? = null

    /** The third lens's streams, in the same order as playList1. */
    val playList3: List<String?>
        get() = if (isMixed) mixedList.map { it.m3u8Url3 } else listOf(videoUrl3)

    /** The third lens's stream of the part after [current], as getNextPlayUrl1 picks it. */
    fun getNextPlayUrl3(current: String? = null): String? = playList3.getOrNull(nextIndex(current))
}
