/*
 * Looks up the gateway's DeviceConfigBean in a device-info response. The coroutine resumes with it
 * only when the config passes the checks below, and with null otherwise, including on a network
 * error.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.text.TextUtils
import kotlin.Result
import net.jalvinex.network2.model.bean.DeviceConfigBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.okgo.model.Response

class GatewayDeviceInfoCallback(
    private val cont: CancellableContinuation<DeviceConfigBean?>,
    private val gatewayId: String
) : JsonCallback<ResponseBean<DevicesInfosBean>>() {
    override fun onSuccess(response: Response<ResponseBean<DevicesInfosBean>>?) {
        val body = response?.body()
        // The body's success flag is not checked here. A null body, a null result or no entry
        // whose did matches gatewayId all end as null.
        val config = body?.result?.infos
            ?.firstOrNull { TextUtils.equals(it.did, gatewayId) }
            ?.info

        cont.resumeWith(
            Result.success(
                config?.takeIf {
                    // The config is accepted only when base exists, onlineStatus is the string "2"
                    // and accessKey is non-empty. For example, onlineStatus "1" or an empty
                    // accessKey gives null.
                    it.base != null &&
                            TextUtils.equals(it.base.onlineStatus, "2") &&
                            !it.base.accessKey.isNullOrEmpty()
                }
            )
        )
    }

    override fun onError(response: Response<ResponseBean<DevicesInfosBean>>?) {
        cont.resumeWith(Result.success(null))
    }
}
