/*
 * Turns a bind-status response into a device config URL and resumes the waiting coroutine with it.
 * A failed call, a non-zero retCode, an empty context or malformed JSON each yield an empty string
 * instead of an exception.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean
import org.json.JSONException
import org.json.JSONObject

class DeviceConfigUrlCallback(
    private val continuation: CancellableContinuation<String>
) : ApiCallback<BindStatusBean> {
    override fun onSuccess(bean: BindStatusBean?) {
        val devConfigUrl = if (bean != null && bean.retCode == 0) {
            // 提取相应的接口url
            if (!TextUtils.isEmpty(bean.context)) {
                // Backslashes are stripped before parsing, e.g. {\"config\":{}} becomes
                // {"config":{}}.
                val replace = bean.context.replace("\\", "")
                try {
                    val jsonObject = JSONObject(replace)
                    // Throws JSONException when config is missing, which the catch turns into an
                    // empty URL.
                    val result = jsonObject.getJSONObject("config")
                    // 通过配置信息获取配置接口的url
                    val sdcName =
                        if (result.has("sdcName")) result["sdcName"] as String else ""
                    val url =
                        MainApplication.getInstance().getDeviceConfigUrl(sdcName)
                    url
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
        continuation.resumeWith(Result.success(devConfigUrl))
    }

    override fun onFail(errorCode: Int, errorInfo: String?) {
        continuation.resumeWith(Result.success(""))
    }
}
