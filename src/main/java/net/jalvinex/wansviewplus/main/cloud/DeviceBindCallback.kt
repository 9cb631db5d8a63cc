/*
 * Handles the device info reply that follows a successful order bind in CloudAddActivity. On
 * success it posts device and plan refresh events, dismisses the loading dialog and opens guardian
 * setup. It then finishes the activity. On failure it only dismisses the dialog.
 */
package net.jalvinex.wansviewplus.main.cloud

import net.jalvinex.network2.model.bean.DevicesInfosBean
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent

class DeviceBindCallback(
    private val deviceId: String,
    private val activity: CloudAddActivity
) : ApiCallback<DevicesInfosBean> {
    override fun onSuccess(bean: DevicesInfosBean?) {
        onBindSuccess(bean)
    }

    override fun onFail(code: Int, msg: String?) {
        activity.progressDialogManager.dismiss(activity.dialogTag, 1)
    }

    fun onBindSuccess(bean: DevicesInfosBean?) {
        EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
        EventBus.getDefault().post(PlanRefreshEvent(true))
        activity.progressDialogManager.dismiss(activity.dialogTag, 1)
        activity.openGuardianSetup(deviceId)
        // Finishing right after launching guardian setup removes the camera picker from the back
        // stack.
        activity.finish()
    }
}
