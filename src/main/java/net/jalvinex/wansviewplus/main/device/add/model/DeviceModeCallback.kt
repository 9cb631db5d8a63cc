/*
 * Bridges an ApiCallback that lists cameras to a suspended coroutine. It resumes with true when a
 * camera's deviceId equals the given id, and with false on no match, a null list or a failed call.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.device.Camera

internal class DeviceModeCallback (private val continuation: CancellableContinuation<Boolean>, private val model: PairDeviceModel, private val id: String) :
    ApiCallback<List<Camera>> {
    override fun onSuccess(bean: List<Camera>?) {
        var result = false
        if (bean != null) {
            for (camera in bean) {
                // The mode is set for every camera visited up to the match, so the model keeps the
                // mode of the last camera checked.
                model.setDeviceMode(camera.deviceMode)
                if (camera.deviceId == id) {
                    result = true
                    break
                }
            }
        }
        continuation.resume(result)
    }

    override fun onFail(code: Int, msg: String?) = continuation.resume(false)
}
