/*
 * Turns one alarm-list API callback into a coroutine result. A successful load resumes with the
 * list, or an empty list when it is null. A failure resumes with an empty list and drops the code
 * and message.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class AlarmListCallback(private val continuation: CancellableContinuation<List<AlarmEntity>>) : ApiCallback<List<AlarmEntity>> {
    override fun onSuccess(result: List<AlarmEntity>?) = onAlarmsLoaded(result)
    /**
     * A CancellableContinuation can be resumed only once, so this callback must receive exactly
     * one success or failure call.
     */
    private fun onAlarmsLoaded(list: List<AlarmEntity>?) = continuation.resume(list ?: emptyList(), IgnoreThrowableOnLoad)
    override fun onFail(code: Int, message: String) = continuation.resume(emptyList(), IgnoreThrowableOnFail)
}
