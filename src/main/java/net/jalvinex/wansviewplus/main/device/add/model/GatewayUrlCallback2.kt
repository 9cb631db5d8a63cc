/*
 * Resumes a suspended coroutine with the gateway URL listed for the device whose id matches
 * deviceId. An empty string stands for a missing or empty device list, no matching id, or a failed
 * call.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean

internal class GatewayUrlCallback2 (
    private val deviceId: String,
    private val continuation: CancellableContinuation<String>
) : ApiCallback<DeviceUrlBean> {
    override fun onSuccess(bean: DeviceUrlBean?) {
        var url = ""
        if (bean!!.devices == null || bean.devices.size == 0) {
            continuation.resume(url)
            return
        }
        for (deviceUrlBeanInfo in bean.devices) {
            if (deviceId == deviceUrlBeanInfo.deviceId) {
                // The first matching entry wins, so any later entry with the same id is ignored.
                url = deviceUrlBeanInfo.gatewayUrl
                break
            }
        }
        continuation.resume(url)
    }

    override fun onFail(code: Int, msg: String?) = continuation.resume("")
}
