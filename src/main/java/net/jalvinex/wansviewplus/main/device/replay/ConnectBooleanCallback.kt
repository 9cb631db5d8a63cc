/*
 * Turns a connect callback into a Boolean: true on success, false on failure, with the details
 * dropped.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.Result
import unnamed.ActivityCallbacks
import kotlinx.coroutines.CancellableContinuation
import unnamed.ConnectInfo

class ConnectBooleanCallback(
    private val cont: CancellableContinuation<Boolean>
) : ActivityCallbacks {
    override fun onConnectSuccess(info: ConnectInfo) {
        // The isActive check skips the resume once the coroutine was cancelled or already resumed.
        if (cont.isActive) cont.resumeWith(Result.success(true))
    }

    override fun onConnectFail(code: Int?, message: String?) {
        if (cont.isActive) cont.resumeWith(Result.success(false))
    }
}
