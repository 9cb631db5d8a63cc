/*
 * Resumes a coroutine with a LinkInfo when a link connect attempt ends. Before resuming, each path
 * removes an entry from the application's connection registry.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.Result
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import kotlinx.coroutines.CancellableContinuation

class ConnectLinkInfoCallback(
    private val gatewayId: String,
    private val cont: CancellableContinuation<LinkInfo>
) : LinkInfo.MessageCallback {
    override fun onConnectSuccess(info: LinkInfo) {
        MainApplication.getInstance().getConnectionRegistry().unregister(gatewayId)
        cont.resumeWith(Result.success(info))
    }

    override fun onConnectFail(deviceId: String?, code: Int) {
        // On this path the registry key is the reported deviceId rather than the stored gatewayId.
        MainApplication.getInstance().getConnectionRegistry().unregister(deviceId)
        // A failure still resumes normally, with a LinkInfo that holds status 2 and the error
        // code. Callers therefore check the status instead of catching an exception.
        val errorInfo = LinkInfo(deviceId, null)
        errorInfo.setStatus(2)
        errorInfo.setResultCode(code)
        cont.resumeWith(Result.success(errorInfo))
    }
}
