/*
 * Finds the URL info for one gateway in a device-URL response and resumes the coroutine with it,
 * or with null. An entry counts only if the body reports success, its deviceId equals gatewayId
 * and its gatewayUrl is non-empty. A network error also gives null.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.text.TextUtils
import kotlin.Result
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.okgo.model.Response

class GatewayDevConfigCallback(
    private val cont: CancellableContinuation<DeviceUrlBean.UrlInfo?>,
    private val gatewayId: String
) : JsonCallback<ResponseBean<DeviceUrlBean>>() {
    override fun onSuccess(response: Response<ResponseBean<DeviceUrlBean>>?) {
        val body = response?.body()

        if (body?.isSuccess == true) {
            val result = body.result
            // TextUtils.equals treats two nulls as equal. If the id appears more than once,
            // firstOrNull takes the first entry.
            val match = result?.devices?.firstOrNull { TextUtils.equals(it.deviceId, gatewayId) }
            cont.resumeWith(
                Result.success(
                    match?.takeIf { !match.gatewayUrl.isNullOrEmpty() }
                )
            )
        } else {
            cont.resumeWith(Result.success(null))
        }
    }

    override fun onError(response: Response<ResponseBean<DeviceUrlBean>>?) {
        cont.resumeWith(Result.success(null))
    }
}
