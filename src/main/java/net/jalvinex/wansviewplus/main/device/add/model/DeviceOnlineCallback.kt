/*
 * Resumes a suspended coroutine with whether a device-info response shows the device online. That
 * means the first entry's base status is "2" and, when the access key is required, the key is
 * non-empty. A missing payload, an empty list, any other status or a failed call all resume with
 * false.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.network2.model.bean.DevicesInfosBean

internal class DeviceOnlineCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ApiCallback<DevicesInfosBean> {

    override fun onSuccess(bean: DevicesInfosBean?) {
        // Only infos[0] is examined, so other entries in the response never affect the result.
        if (bean?.infos != null && bean.infos.size > 0 && bean.infos[0].info.base != null
            && bean.infos[0].info.base.onlineStatus == "2") {
            // Unless the access key is optional, an online device must also report one.
            if (!ApiConfig.isAccessKeyOptional()) {
                continuation.resume(!bean.infos[0].info.base.accessKey.isNullOrEmpty())
                return
            }
            continuation.resume(true)
            return
        }
        continuation.resume(false)
    }

    override fun onFail(code: Int, msg: String?) = continuation.resume(false)
}
