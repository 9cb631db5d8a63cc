/*
 * Suspends until the playback manager returns the record groups for one day. The date string is
 * first written into the view model's shared calendar. The address then comes from the current
 * playback type, and the query's day range is built from that calendar instant in the camera's
 * time zone. RecordGroupsCallback resumes the coroutine.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.suspendCancellableCoroutine

import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * Suspends until the cloud/local record-group query returns.
 */
internal suspend fun AIReplayViewModel.getRecordList(date: String): List<RecordMetaBean>? {
    return suspendCancellableCoroutine { continuation ->
        try {
            // Characters 0-3 are the year, 4-5 the month and 6-7 the day. The month is lowered by
            // one because Calendar months start at zero.
            val year = date.substring(0, 4).toInt()
            val month = date.substring(4, 6).toInt() - 1
            val day = date.substring(6, 8).toInt()
            calendar.set(year, month, day)
        } catch (e: Exception) {
            // A short or non-numeric date throws before calendar.set runs, so the query still goes
            // out for the previously selected day.
            e.printStackTrace()
        }
        //Check whether it is a local recording or a cloud recording
        val url = if (playbackTypeFlow.value == CloudRecordLoader.TYPE_LOCAL) {
            // local record
            "127.0.0.1:$localRelayPort"
        } else {
            // cloud record
            camera.cloudStorUrl
        }
        Logger.debug(
            listTag,
            "getRecordList req date=$date type=${playbackTypeFlow.value} url=$url"
        )
        playbackManager.setPlaybackType(playbackTypeFlow.value)
        // Start and end both come from the same calendar instant and the camera's tzName, so the
        // range is the camera's local day.
        playbackManager.queryRecordGroups(
            url, camera,
            calendar.timeInMillis,
            TimeUtils.getDayStart(calendar.timeInMillis, camera.timeConfig.tzName),
            TimeUtils.getDayEnd(calendar.timeInMillis, camera.timeConfig.tzName),
            RecordGroupsCallback(this, continuation)
        )
    }
}
