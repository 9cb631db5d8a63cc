/*
 * Builds network calls for the app start-up, capability, device config, MSDC config, timezone and
 * wipe-data endpoints. Each method resolves its URL, wraps a JSON data object with
 * RequestBodyBuilder, and returns a NetworkCall whose block posts through client and converts the
 * response with ApiResultMapper. Only the start-up call adds a success hook, which pushes the
 * returned URLs into StartupUrlSync. The flow and callback variants reuse the same start-up
 * NetworkCall.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.api.StartupUrlSync
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.bean.CapabilityListBean
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean
import net.jalvinex.network2.model.bean.TimezonesBean
import net.jalvinex.network2.model.bean.start.AppConfigBean
import net.jalvinex.network2.model.bean.start.AppStartUpBean
import net.jalvinex.network2.model.request.AppStartUpRequest
import net.jalvinex.network2.model.request.DevConfigDevicesRequest
import net.jalvinex.network2.model.request.WipeDataRequest
import net.jalvinex.network2.provider.RequestBodyBuilder
import org.json.JSONObject
import net.jalvinex.network2.model.ApiResultMapper
import net.jalvinex.network2.api.ApiUrls
import net.jalvinex.network2.api.CapabilityUrls
import kotlinx.coroutines.CoroutineScope

class AppApiRepository : BaseNetworkRepository() {

    companion object {
        /** Applies the URLs returned by app start-up to [StartupUrlSync]. **/
        fun applyStartUp(bean: AppStartUpBean) {
            StartupUrlSync.apply(bean)
        }
    }

    fun appStartUp(deviceModes: List<String>): NetworkCall<AppStartUpBean> {
        val url = ApiUrls.endpoints.startUp()
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(AppStartUpRequest(deviceModes)), null, null, null
        )
        // The hook is attached to the returned call, so the flow and callback variants also update
        // StartupUrlSync on success.
        return NetworkCall {
                ApiResultMapper.toNetworkResult(
                    client.postApi<AppStartUpBean>(url, body, client.apiResponseType(AppStartUpBean::class.java))
                )
        }.onSuccess { bean -> applyStartUp(bean) }
    }

    /**
     * Wraps the same hooked call, so collecting this flow updates StartupUrlSync just as
     * enqueueing does.
     */
    fun appStartUpFlow(deviceModes: List<String>) = appStartUp(deviceModes).asFlow()

    fun getCapability(): NetworkCall<CapabilityListBean> {
        val url = CapabilityUrls.capability()
        // The data object is empty, so this request sends no fields of its own; the three trailing
        // nulls match every other body built here.
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
                ApiResultMapper.toNetworkResult(
                    client.postApi(url, body, client.apiResponseType(CapabilityListBean::class.java))
                )
        }
    }

    fun getDevConfig(): NetworkCall<AppConfigBean> {
        val url = ApiUrls.endpoints.devConfig()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            ApiResultMapper.toNetworkResult(
                client.postApi(url, body, client.apiResponseType(AppConfigBean::class.java))
            )
        }
    }

    /**
     * This call parses the same AppStartUpBean as start-up but adds no onSuccess hook, so its
     * result never reaches StartupUrlSync.
     */
    fun getMsdcConfig(): NetworkCall<AppStartUpBean> {
        val url = ApiUrls.endpoints.msdcConfig()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            ApiResultMapper.toNetworkResult(
                client.postApi<AppStartUpBean>(url, body, client.apiResponseType(AppStartUpBean::class.java))
            )
        }
    }

    fun getTimezones(): NetworkCall<TimezonesBean> {
        val url = ApiUrls.endpoints.timezones()
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            ApiResultMapper.toNetworkResult(
                client.postApi(url, body, client.apiResponseType(TimezonesBean::class.java))
            )
        }
    }

    /**
     * With a base URL, "/v1/wipe-data" is joined onto it through withPath; with null, the default
     * wipeData endpoint is used instead.
     */
    fun wipeData(request: WipeDataRequest, devConfigBaseUrl: String? = null): NetworkCall<Any> =
        postVoidCall(
            devConfigBaseUrl?.let { ApiUrls.endpoints.withPath(it, "/v1/wipe-data") }
                ?: ApiUrls.endpoints.wipeData(),
            toDataJson(request),
        )


    /**
     * The default URL is the same endpoint as the parameterless getDevConfig, but this overload
     * sends device data and parses DeviceUrlBean. Because the defaulted parameter comes first,
     * Kotlin callers that omit the URL must pass request by name.
     */
    fun getDevConfig(devConfigUrl:String=ApiUrls.endpoints.devConfig(),request :DevConfigDevicesRequest): NetworkCall<DeviceUrlBean> {
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request), null, null, null
        )
        return NetworkCall {
            ApiResultMapper.toNetworkResult(
                client.postApi(devConfigUrl, body, client.apiResponseType(DeviceUrlBean::class.java))
            )
        }
    }

    @JvmOverloads
    fun appStartUp(
        deviceModes: List<String>,
        callback: NetworkCallback<AppStartUpBean>,
        scope: CoroutineScope = NetworkScope.get(),
    ) {
        appStartUp(deviceModes).enqueue(callback, scope)
    }
}
