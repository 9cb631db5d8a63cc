/*
 * Bridges a sync listener to a coroutine: the sync result resumes the waiting continuation.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.tools.Logger
import sync.SyncManager

class SyncCompleteCallback internal constructor(
    private val continuation: CancellableContinuation<Boolean>
) : SyncManager.OnSyncListener {
    override fun onSyncComplete(isOk: Boolean) {
        Logger.debug("", "已经完成数据同步 :是否完成===================" + isOk)
        // A second onSyncComplete call would throw, since a continuation resumes only once.
        continuation.resume(isOk)
    }
}
