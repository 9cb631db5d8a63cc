/*
 * Reads a device-info response to decide whether the device counts as online, and resumes the
 * coroutine with that Boolean. Only the first info entry is examined: it must report onlineStatus
 * "2" and, unless ApiEndpoints.skipsAccessKeyCheck() is true, also carry a non-empty accessKey.
 * Every other case, including a failed call, resumes with false.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiEndpoints
import net.jalvinex.network2.model.bean.DevicesInfosBean

class OnlineStatusCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ApiCallback<DevicesInfosBean> {

    override fun onSuccess(mBeans: DevicesInfosBean?) {

        val array = mBeans?.infos
        // A null or empty infos list, or a first entry without base, resumes with false before any
        // status is read.
        if (array != null && array.size > 0 && array[0].info.base != null) {
            if (TextUtils.equals(
                    array[0].info.base.onlineStatus,
                    "2"
                )
            ) {
                // 不跳过校验时要求 accessKey 不为空
                if (!ApiEndpoints.skipsAccessKeyCheck()) {
                    if (!TextUtils.isEmpty(array[0].info.base.accessKey)) {
                        continuation.resumeWith(Result.success(true))
                    } else {
                        continuation.resumeWith(Result.success(false))
                    }
                } else {
                    continuation.resumeWith(Result.success(true))
                }
            } else {
                continuation.resumeWith(Result.success(false))
            }
        } else {
            continuation.resumeWith(Result.success(false))
        }
    }

    override fun onFail(errorCode: Int, errorInfo: String?) {
        continuation.resumeWith(Result.success(false))
    }
}
