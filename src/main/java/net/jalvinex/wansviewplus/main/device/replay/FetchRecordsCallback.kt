/*
 * Bridges the record-date query callback to a suspended coroutine. It resumes the coroutine with
 * either the sorted dates or a replay failure.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import net.jalvinex.wansviewplus.support.core.api.ApiCallback

internal class FetchRecordsCallback(
    private val continuation: CancellableContinuation<List<String>>,
) : ApiCallback {
    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = data as List<String>?
        val sorted = list?.let {
            // StringOrder compares strings lexicographically, so dates sort chronologically only
            // when they share one fixed-width digit format. A null list becomes empty.
            it.sortedWith(StringOrder)
        } ?: emptyList()
        continuation.resume(sorted)
    }

    override fun onFail(code: Int, message: String?) {
        // Every failure becomes NO_NETWORK, whatever its code or message.
        continuation.resumeWithException(ReplayException(ReplayError.NO_NETWORK))
    }
}
