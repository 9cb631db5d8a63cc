package net.jalvinex.wansviewplus.main.device.replay.edit

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

/**
 * One record row of the edit screen: a timeline record with its tags, the groups of a merged
 * entry, and whether the user ticked it.
 */
data class TimelineEditModel(
    val id: String?,
    val startTime: Long,
    val endTime: Long,
    val duration: Long,
    val recordType: String?,
    val thumbnail1: String?,
    val tags: List<AITag>,
    val isMixed: Boolean,
    val mixedList: List<GroupListBean.GroupInfo>,
    var videoUrl1: String?,
    var isSelect: Boolean = false
)
