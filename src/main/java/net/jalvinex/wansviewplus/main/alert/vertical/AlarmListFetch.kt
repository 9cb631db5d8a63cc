/*
 * Builds a POST request for one camera's alarms on a given date, sends it, and emits the parsed
 * alarm list to the collector exactly once. The request carries device, time zone, date and
 * time-state fields from the view model and the device cache.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.json.JSONObject
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * Kotlin Flow 上游：拉取 EMC 告警列表并发送到 Flow。
 * - 请求体写入 deviceId、accessKey、时区、日期与 today 标志。
 * - 成功解析 `ResponseBean.result` 为 `AlarmListBean`，返回 `alarms`；无结果返回空列表。
 */
internal suspend fun FlowCollector<List<AlarmEntity>>.fetchAlarmList(
    model: AlertDetailVViewModel,
    date: String,
) {
    // Stays empty unless a successful response body parses, so a failed or null response still
    // emits an empty list.
    var alarmList: List<AlarmEntity> = emptyList()

    // The device must already be in the cache, or the `!!` throws before anything is emitted.
    val camera = MainApplication.getInstance().deviceCache[model.deviceId]!!
    val bodyJson = JSONObject()
    bodyJson.put("deviceId", model.deviceId)
    bodyJson.put("accessKey", camera.accessKey)
    bodyJson.put("tzValue", camera.timeConfig.tzValue)
    bodyJson.put("cdate", date)
    bodyJson.put("ctime", model.timeState.value)
    // This field is 1 only when the date equals the current date in the app's local time zone, and
    // 0 otherwise.
    bodyJson.put(
        "today",
        if (TextUtils.equals(date, TimeUtils.getCurrentDate(
                MainApplication.getInstance(),
                MainApplication.getInstance().localInfo.timeZone.toString()
            ))
        ) 1 else 0
    )
    bodyJson.put("todayFirst", 1)
    bodyJson.put("limit", -1)

    // 需要切换地址的设备使用 /v1/{deviceType}/alarms-list
    val path = if (camera.isNeedChangeUrl()) {
        "/v1/" + camera.deviceType + "/v1/alarms-list".replace("/v1", "")
    } else {
        "/v1/alarms-list"
    }
    // The replace acts only on the literal. For deviceType X, the path becomes /v1/X/alarms-list.
    val absoluteUrl = camera.emcUrl + path
    val call = RepoHttp.post(absoluteUrl).withTag(this)
    call.params = bodyJson
    // A null response and a non-success response both fall to the else branch.
    val response = call.executeRaw()

    if (response != null && response.isSuccessful) {
        val bodyNew = response.body
        var gsonResult = bodyNew?.string()
        if (null != gsonResult) {
            // Parsed with AlarmListBean as the result type. A null result or null alarms yields an
            // empty list.
            var responseBase: ResponseBean<*> = Gson().fromJson<ResponseBean<*>>(gsonResult,
                object : TypeToken<ResponseBean<AlarmListBean?>?>() {}.type)
            val alarmListBean = responseBase.result as AlarmListBean?
            alarmList = alarmListBean?.alarms ?: emptyList()
        }
    } else {
        // Only non-success responses have their body closed here. On success, the body was read by
        // `string()`.
        response?.body?.close()
    }

    // Runs on every outcome, so each collection emits exactly one list.
    emit(alarmList)
}
