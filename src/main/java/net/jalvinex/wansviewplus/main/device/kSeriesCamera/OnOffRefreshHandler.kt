/*
 * Runs one device-info fetch whenever a message with code 20 arrives, on the looper given at
 * construction. The request goes to the camera's gateway. OnOffRefreshResultCallback receives this
 * handler so it can post code 20 again after 5 s, which forms a polling loop until that callback
 * stops posting.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.Handler
import android.os.Looper
import android.os.Message
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.okgo.OkGo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 开关刷新消息处理器
 * 用于处理延迟刷新消息
 */
class OnOffRefreshHandler(
    private val activity: DeviceDetailNewActivity,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages that arrive after the activity is destroyed are dropped, which ends the loop.
        if (activity.isDestroyed) {
            return
        }
        if (msg.what == 20) {
            val camera = MainApplication.getInstance().deviceCache.get(activity.deviceId)
            // A device absent from the cache sends nothing and schedules no retry.
            if (camera != null) {
                val jsonObject = JSONObject()
                try {
                    val jsonArray = JSONArray()
                    val deviceObject = JSONObject()
                    deviceObject.put("did", activity.deviceId)
                    deviceObject.put("scopes", JSONArray())
                    deviceObject.put("isShare", camera.isShare)
                    deviceObject.put("deviceType", camera.deviceType)
                    jsonArray.put(deviceObject)
                    jsonObject.put("devices", jsonArray)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The device id comes from the activity, not from msg.obj.
                val finalDeviceId = activity.deviceId
                OkGo
                    .post<ResponseBean<DevicesInfosBean>>(camera.gatewayUrl + "/v1/fetch-infos")
                    .tag(this)
                    .upJson(ApiConfig.buildRequestBody(jsonObject, null))
                    .execute(
                        OnOffRefreshResultCallback(
                            activity,
                            finalDeviceId,
                            this
                        )
                    )
            }
        }
    }
}
