/*
 * Connects the pairing library's data-sync listener to a coroutine: the sync result is logged and
 * becomes the continuation's Boolean value.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.support.tools.Logger
import pairing.PairRequest
import kotlinx.coroutines.CancellableContinuation

class DataSyncCallback(
    private val continuation: CancellableContinuation<Boolean>
) : PairRequest.SyncListener {
    override fun onDataSynced(isOk: Boolean) {
        Logger.debug("", "已经完成数据同步 :是否完成===================$isOk")
        continuation.resumeWith(Result.success(isOk))
    }
}
