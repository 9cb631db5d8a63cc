/*
 * Resumes a suspended coroutine with whether the server's camera list contains deviceId; a failed
 * call or a null list resumes with false instead of throwing.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.device.Camera

class CameraListCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: PairDeviceModel,
    private val deviceId: String
) : ApiCallback<List<Camera>> {

    override fun onSuccess(bean: List<Camera>?) {
        // 进行判断是否配对成功
        var matched = false
        if (bean != null) {
            for (camera in bean) {
                // Overwritten for each camera visited, so it ends as the matching camera's mode,
                // or as the last camera's mode when nothing matches.
                model.deviceMode = camera.deviceMode
                if (TextUtils.equals(camera.deviceId, deviceId)) {
                    matched = true
                    break
                }
            }
        }

        continuation.resumeWith(Result.success(matched))

    }

    override fun onFail(errorCode: Int, errorInfo: String?) {
        continuation.resumeWith(Result.success(false))
    }
}
