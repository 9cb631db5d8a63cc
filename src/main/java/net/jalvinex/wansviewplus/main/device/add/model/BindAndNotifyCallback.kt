/*
 * Bridges an ApiCallback to a suspended coroutine: a success posts an event for the device and
 * then resumes it with true, while a failure resumes it with false and posts nothing.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import F4.BindDeviceEvent
import F4.DeviceStatusEvent
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class BindAndNotifyCallback internal constructor(
    private val model: PairDeviceModel,
    private val deviceId: String,
    private val cont: CancellableContinuation<Boolean>
) : ApiCallback<Any> {
    override fun onFail(code: Int, msg: String?) {
        cont.resume(false)
    }

    override fun onSuccess(bean: Any?) {
        // The event type follows model.isBind() at reply time: BindDeviceEvent when true,
        // DeviceStatusEvent otherwise.
        if (model.isBind()) {
            EventBus.getDefault().post(BindDeviceEvent(deviceId))
        } else {
            EventBus.getDefault().post(DeviceStatusEvent(deviceId))
        }
        cont.resume(true)
    }
}
