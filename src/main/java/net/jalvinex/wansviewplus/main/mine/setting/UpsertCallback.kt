/*
 * Adapts ApiCallback to a suspended coroutine: success resumes it normally, and failure resumes it
 * with an exception.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the suspended request once the server has answered
class UpsertCallback(private val continuation: CancellableContinuation<Unit>) : ApiCallback<Any?> {
    override fun onFail(i: Int, s: String?) {
        // The isActive check ignores answers after cancellation; a missing message falls back to
        // one containing the code.
        if (continuation.isActive) continuation.resumeWithException(Exception(s ?: "request failed with code $i"))
    }

    override fun onSuccess(o: Any?) {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
