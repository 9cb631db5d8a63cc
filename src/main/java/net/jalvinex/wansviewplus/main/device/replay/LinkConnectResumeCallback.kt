/*
 * Resumes a coroutine with the result of a link connect, unregistering gatewayId from the given
 * registry on either path. A failure resumes normally with the view model's error LinkInfo built
 * from gatewayId and the code.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.Result
import net.jalvinex.network2.model.bean.LinkInfo
import kotlinx.coroutines.CancellableContinuation
import unnamed.ConnectionRegistry

class LinkConnectResumeCallback(
    private val registry: ConnectionRegistry,
    private val gatewayId: String,
    private val cont: CancellableContinuation<LinkInfo>,
    private val model: AIReplayViewModel
) : LinkInfo.MessageCallback {
    override fun onConnectSuccess(info: LinkInfo) {
        registry.unregister(gatewayId)
        // The resume is skipped once the coroutine was cancelled or already resumed.
        if (cont.isActive) cont.resumeWith(Result.success(info))
    }

    override fun onConnectFail(deviceId: String?, code: Int) {
        registry.unregister(gatewayId)
        if (cont.isActive) cont.resumeWith(Result.success(model.callCreateErrorLinkInfo(gatewayId, code)))
    }
}
