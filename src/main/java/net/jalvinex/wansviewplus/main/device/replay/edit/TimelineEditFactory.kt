package net.jalvinex.wansviewplus.main.device.replay.edit

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/** Turns timeline records into edit rows and edit rows back into record groups. */
object TimelineEditFactory {

    @JvmStatic
    fun creator(model: TimelineModel): TimelineEditModel = TimelineEditModel(
        id = model.id,
        startTime = model.startTime,
        endTime = model.endTime,
        duration = model.duration,
        recordType = model.recordType,
        thumbnail1 = model.thumbnail1,
        tags = model.tags,
        isMixed = model.isMixed,
        mixedList = model.mixedList,
        videoUrl1 = model.videoUrl1
    )

    /** The record group a row stands for; a merged row's stream is its merged playlist. */
    @JvmStatic
    fun toRecordItem(model: TimelineEditModel): GroupListBean.GroupInfo = GroupListBean.GroupInfo().also {
        it.groupId = model.id
        it.tsStart = model.startTime
        it.tsEnd = model.endTime
        it.duration = model.duration
        it.recordType = model.recordType
        it.intraPicture = model.thumbnail1
        it.m3u8Url = model.videoUrl1
        it.did = model.mixedList.firstOrNull()?.did
        it.fps = model.mixedList.firstOrNull()?.fps
    }
}
