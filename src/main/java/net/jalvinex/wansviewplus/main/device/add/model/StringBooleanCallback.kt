/*
 * Resumes a suspended coroutine with a Boolean for String replies: true on success whatever the
 * string holds, even null, and false on failure.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class StringBooleanCallback internal constructor(
    private val cont: CancellableContinuation<Boolean>
) : ApiCallback<String> {
    override fun onSuccess(bean: String?) {
        cont.resume(true)
    }

    override fun onFail(code: Int, msg: String?) {
        cont.resume(false)
    }
}
