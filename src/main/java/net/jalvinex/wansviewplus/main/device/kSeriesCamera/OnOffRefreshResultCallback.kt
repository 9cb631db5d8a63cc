/*
 * Ends or continues the polling loop started by OnOffRefreshHandler. A reply whose first info has
 * onlineStatus "1" or "2" is stored in the device cache and refreshes the activity, both cases
 * taking the same steps. An error, an unsuccessful reply or any other status posts code 20 to the
 * handler after 5000 ms, which sends the request again.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.Message
import android.text.TextUtils
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.core.okgo.model.Response

/**
 * 设备信息刷新结果回调
 * 用于处理刷新设备信息后的响应结果
 */
class OnOffRefreshResultCallback(
    private val activity: DeviceDetailNewActivity,
    private val finalDeviceId: String?,
    private val handler: OnOffRefreshHandler
) : JsonCallback<ResponseBean<DevicesInfosBean>>() {

    /**
     * Skipped once the activity is destroyed, so the loop ends there.
     */
    override fun onError(response: Response<ResponseBean<DevicesInfosBean>>) {
        super.onError(response)
        if (activity.isDestroyed) {
            return
        }
        val msg = Message()
        msg.what = 20
        msg.obj = finalDeviceId
        handler.sendMessageDelayed(msg, 5000L)
    }

    override fun onSuccess(response: Response<ResponseBean<DevicesInfosBean>>?) {
        // A null response or null body stops the loop without a retry; so do a null result and an
        // empty infos list, even when the reply was successful.
        if (!activity.isDestroyed && response != null) {
            response.body()?.let { responseBean ->
                if (responseBean.isSuccess) {
                    responseBean.result?.let { result ->
                        if (result.infos?.isNotEmpty() == true) {
                            // Only the first entry of infos is read.
                            if (TextUtils.equals(result.infos.get(0).info.base.onlineStatus, "1")) {
                                MainApplication.getInstance().deviceCache.add(result.infos.get(0).info)
                                // The entry is added before being read back by activity.deviceId,
                                // while the event below carries the id captured when the request
                                // was built.
                                activity.camera = MainApplication.getInstance().deviceCache.get(activity.deviceId)
                                activity.onPullRefresh()
                                activity.applyPendingExpand()
                                if (activity.currentQuality == 0) {
                                    activity.resetCameraState()
                                }
                                EventBus.getDefault().post(DeviceRefreshEvent(finalDeviceId))
                            } else if (TextUtils.equals(result.infos.get(0).info.base.onlineStatus, "2")) {
                                MainApplication.getInstance().deviceCache.add(result.infos.get(0).info)
                                activity.camera = MainApplication.getInstance().deviceCache.get(activity.deviceId)
                                activity.onPullRefresh()
                                activity.applyPendingExpand()
                                if (activity.currentQuality == 0) {
                                    activity.resetCameraState()
                                }
                                EventBus.getDefault().post(DeviceRefreshEvent(finalDeviceId))
                            } else {
                                val msg = Message()
                                msg.what = 20
                                msg.obj = finalDeviceId
                                handler.sendMessageDelayed(msg, 5000L)
                            }
                        }
                    }
                } else {
                    val msg = Message()
                    msg.what = 20
                    msg.obj = finalDeviceId
                    handler.sendMessageDelayed(msg, 5000L)
                }
            }
        }
    }
}
