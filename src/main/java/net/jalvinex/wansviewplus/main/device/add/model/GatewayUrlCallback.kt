/*
 * Finds the gateway URL for deviceId in a device-URL response and resumes the coroutine with it.
 * An empty string is resumed when the call fails, when the device list is null or empty, or when
 * no entry matches.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean

class GatewayUrlCallback(
    private val deviceId: String,
    private val continuation: CancellableContinuation<String>
) : ApiCallback<DeviceUrlBean> {

    override fun onSuccess(bean: DeviceUrlBean?) {
        var url = ""
        // 检查设备数组是否为空
        if (bean!!.devices != null && bean.devices.size != 0) {
            // 查找第一个匹配设备ID的设备
            val device = bean.devices
                .firstOrNull { TextUtils.equals(deviceId, it.deviceId) }
            if (device != null) {
                // Only the first entry whose deviceId equals deviceId is used; later entries with
                // the same ID are ignored.
                url = device.gatewayUrl
            }
        }
        // 检查URL是否为空
        if (TextUtils.isEmpty(url)) {
            continuation.resumeWith(Result.success(""))
        } else {
            continuation.resumeWith(Result.success(url))
        }
    }

    override fun onFail(errorCode: Int, errorInfo: String?) {
        continuation.resumeWith(Result.success(""))
    }
}
