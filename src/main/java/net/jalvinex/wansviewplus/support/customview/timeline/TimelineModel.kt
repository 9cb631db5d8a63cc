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
}
