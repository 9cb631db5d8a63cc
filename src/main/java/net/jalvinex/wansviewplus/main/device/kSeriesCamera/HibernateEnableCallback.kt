/*
 * After a hibernate request, dismisses the "Wait" loading key on either outcome. On success it
 * also sets the cached camera's hibernateConfig.enable to 0 and posts CameraStatusEvent with
 * status 1.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.CameraStatusEvent
import org.greenrobot.eventbus.EventBus

class HibernateEnableCallback(
    private val activity: DeviceDetailNewActivity
) : ApiCallback<Any> {

    override fun onSuccess(data: Any?) {
        activity.loadingManager.dismiss("Wait", 0)

        val camera = activity.camera
        // Skipped when the camera or its hibernate config is null; the event is still posted.
        if (camera != null) {
            val hibernateConfig = camera.hibernateConfig
            if (hibernateConfig != null) {
                hibernateConfig.enable = 0
            }
        }

        EventBus.getDefault().post(CameraStatusEvent(activity.deviceId, 1))
    }

    override fun onFail(code: Int, msg: String?) {
        activity.loadingManager.dismiss("Wait", 0)
    }
}
