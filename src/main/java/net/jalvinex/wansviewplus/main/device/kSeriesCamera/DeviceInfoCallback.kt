/*
 * Handles the result of a device-info request. On success the activity reloads its camera from the
 * shared device cache, refreshes its views and announces the refresh; on failure it only clears
 * the view's animation.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.view.View
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * 设备信息获取回调
 * 用于刷新设备信息并更新界面
 */
class DeviceInfoCallback(
    private val view: android.view.View,
    private val activity: DeviceDetailNewActivity
) : ApiCallback<DevicesInfosBean> {

    override fun onSuccess(data: DevicesInfosBean?) {
        val bean = data as DevicesInfosBean

        view.clearAnimation()

        // Read from the cache rather than from the response, and assigned before the refresh calls
        // that follow.
        activity.camera = MainApplication.getInstance().deviceCache.get(activity.deviceId)
        activity.onPullRefresh()
        activity.applyPendingExpand()

        if (activity.currentQuality == 0) {
            activity.resetCameraState()
        }

        EventBus.getDefault().post(DeviceRefreshEvent(activity.deviceId))
    }

    override fun onFail(code: Int, msg: String?) {
        view.clearAnimation()
    }
}
