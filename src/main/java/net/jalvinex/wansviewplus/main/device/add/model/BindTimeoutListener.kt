/*
 * Turns a CableConnection bind attempt into a Boolean for a suspended coroutine, where a timeout
 * and any failed bind result both resume it with false.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.support.tools.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.DeviceBindBean
import cable.CableConnection

class BindTimeoutListener internal constructor(
    private val cont: CancellableContinuation<Boolean>,
    private val model: PairDeviceModel
) : CableConnection.BindCallback {
    override fun onTimeout() {
        Logger.debug(model.tag, "overTime -----当前超时了")
        cont.resume(false)
    }

    override fun onBindResult(bean: DeviceBindBean?) {
        // True only for a non-null bean whose nErrorCode is 0; a null bean makes the ?. call yield
        // null, which is not 0.
        if (bean?.nErrorCode == 0) {
            cont.resume(true)
        } else {
            cont.resume(false)
        }
    }
}
