/*
 * Resumes a suspended record-group query with the groups from the response. Both success and
 * failure are logged under the view model's list tag.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
internal class RecordGroupsCallback(
    private val model: AIReplayViewModel,
    private val continuation: CancellableContinuation<List<RecordMetaBean>>,
) : ApiCallback<Any?> {
    override fun onSuccess(data: Any?) {
        // A null response or null groups field becomes an empty list, so the caller sees no
        // records rather than an error.
        val groups = (data as GroupListBean?)?.groups ?: emptyList()
        Logger.debug(model.listTag, "getRecordList success size=${groups.size}")
        continuation.resume(groups)
    }

    override fun onFail(code: Int, message: String?) {
        Logger.error(model.listTag, "getRecordList fail code=$code msg=$message")
        // Any failure code becomes NO_NETWORK, and the original code and message remain only in
        // this log line.
        continuation.resumeWithException(ReplayException(ReplayError.NO_NETWORK))
    }
}
