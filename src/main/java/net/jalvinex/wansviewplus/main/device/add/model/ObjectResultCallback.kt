/*
 * Reduces an ApiCallback of any result type to a Boolean for a suspended coroutine: true on
 * success, even with a null bean, and false on failure.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class ObjectResultCallback internal constructor(
    private val cont: CancellableContinuation<Boolean>
) : ApiCallback<Any> {
    override fun onFail(code: Int, msg: String?) {
        cont.resume(false)
    }

    override fun onSuccess(bean: Any?) {
        cont.resume(true)
    }
}
