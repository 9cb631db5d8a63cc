package net.jalvinex.wansviewplus.main.device.function.controlView.record

import android.content.Context
import net.jalvinex.network2.model.request.GroupRange
import net.jalvinex.network2.model.request.LocalStorageGroupQueryRequest
import net.jalvinex.network2.model.request.RemoveListRequest
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Loads and deletes a camera's recordings, from the cloud storage or from the TF card. The caller
 * picks the host: the camera's cloud storage URL, or the local relay port for the TF card. Group
 * times go to the server in seconds and come back to the caller in milliseconds.
 */
class CloudRecordLoader(context: Context) {

    private var sourceType = SOURCE_CLOUD

    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    /** TYPE_LOCAL for TF card records, TYPE_CLOUD otherwise. */
    fun getType(): Int = if (sourceType == SOURCE_TF) TYPE_LOCAL else TYPE_CLOUD

    /** The groups recorded between dayStart and dayEnd (milliseconds); onSuccess gets a GroupListBean. */
    fun loadDayRecords(host: String, camera: Camera, time: Long, dayStart: Long, dayEnd: Long, callback: ApiCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as ApiCallback<Any?>
        NetworkRepositories.localStorage.getGroupList(
            baseUrl(host),
            LocalStorageGroupQueryRequest(camera.deviceId, camera.accessKey, dayStart / 1000, dayEnd / 1000)
        ).enqueue(object : ApiCallback<GroupListBean> {
            override fun onSuccess(data: GroupListBean?) {
                data?.groups?.forEach {
                    it.tsStart *= 1000
                    it.tsEnd *= 1000
                }
                cb.onSuccess(data)
            }

            override fun onFail(code: Int, msg: String?) {
                cb.onFail(code, msg)
            }
        })
    }

    /** The days that hold records, as yyyyMMdd strings; onSuccess gets a List<String>. */
    fun loadRecordDates(host: String, camera: Camera, callback: ApiCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as ApiCallback<Any?>
        NetworkRepositories.localStorage.getGroupCalendar(baseUrl(host), camera.deviceId, camera.accessKey)
            .enqueue(object : ApiCallback<AlarmCalendarBean> {
                override fun onSuccess(data: AlarmCalendarBean?) {
                    calendarData = data?.cdates ?: emptyList()
                    cb.onSuccess(calendarData)
                }

                override fun onFail(code: Int, msg: String?) {
                    cb.onFail(code, msg)
                }
            })
    }

    /** The record days of the last loadRecordDates, for the calendar screen. */
    var calendarData: List<String> = emptyList()
        private set

    /** Deletes everything from the start of [start] to the end of [end]. */
    fun deleteRecords(host: String, camera: Camera, start: GroupListBean.GroupInfo, end: GroupListBean.GroupInfo, callback: ApiCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as ApiCallback<Any?>
        val range = GroupRange(start.groupId, start.tsStart / 1000, end.tsEnd / 1000)
        NetworkRepositories.localStorage.removeList(
            baseUrl(host),
            RemoveListRequest(camera.deviceId, camera.accessKey, start.groupId, listOf(range))
        ).enqueue(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                cb.onSuccess(data)
            }

            override fun onFail(code: Int, msg: String?) {
                cb.onFail(code, msg)
            }
        })
    }

    /**
     * What the record panel can show for the current source; onSuccess gets a RECORD_UI_MODE.
     * Cloud records need a plan in service. TF records need a card and the camera online.
     */
    fun checkRecordMode(camera: Camera, callback: ApiCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as ApiCallback<Any?>
        val mode = if (sourceType == SOURCE_TF) {
            when {
                !camera.supportTfCard() || !camera.hasTfCard() -> RECORD_UI_MODE.NO_TF
                !camera.isOnline() -> RECORD_UI_MODE.OFFLINE
                else -> RECORD_UI_MODE.NORMAL
            }
        } else {
            if (camera.isCloudInService()) RECORD_UI_MODE.NORMAL else RECORD_UI_MODE.NO_CLOUD
        }
        cb.onSuccess(mode)
    }

    private fun baseUrl(host: String): String =
        if (sourceType == SOURCE_TF) "http://$host/api" else "$host/api"

    companion object {
        const val SOURCE_CLOUD = 0
        const val SOURCE_TF = 1
        const val SOURCE_PRIVATE = 2

        const val TYPE_CLOUD = 0
        const val TYPE_LOCAL = 1
        /** Records read from the camera itself (TF playback or WebRTC). */
        const val TYPE_DEVICE = 2
    }

    /** Picks the source from a record type: TYPE_CLOUD reads the cloud, the others the TF card. */
    fun setType(type: Int) {
        setSourceType(if (type == TYPE_CLOUD) SOURCE_CLOUD else SOURCE_TF)
    }

    /** Deletes whole groups by their ids. */
    fun deleteRecords(host: String, camera: Camera, groupIds: List<String>, callback: ApiCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        val cb = callback as ApiCallback<Any?>
        NetworkRepositories.localStorage.removeList(
            baseUrl(host),
            RemoveListRequest(camera.deviceId, camera.accessKey, null, groupIds.map { GroupRange(it) })
        ).enqueue(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                cb.onSuccess(data)
            }

            override fun onFail(code: Int, msg: String?) {
                cb.onFail(code, msg)
            }
        })
    }
}
