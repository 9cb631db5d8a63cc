/*
 * Wraps the support tip endpoints as NetworkCalls on top of BaseNetworkRepository. Both fetch
 * methods resolve the URL and build an empty JSON body right away, but defer the POST to the
 * NetworkCall block. Inside that block the shared client sends the request and ApiResultMapper
 * maps the response. Finish and remind turn their request objects into data JSON and send them
 * through postVoidCall. Overloads build requests from raw fields, and the callback variant
 * enqueues on a scope.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UserSupportBean
import net.jalvinex.network2.model.request.FinishNotifyTipRequest
import net.jalvinex.network2.model.request.RemindNotifyTipRequest
import net.jalvinex.network2.provider.RequestBodyBuilder
import org.json.JSONObject
import net.jalvinex.network2.model.ApiResultMapper
import net.jalvinex.network2.api.ApiUrls

/**
 * 支持相关仓储：封装提示拉取、确认与提醒等 API。
 */
class SupportApiRepository : BaseNetworkRepository() {
    /** 拉取用户提示信息响应。 */
    fun fetchNotifyTips(): NetworkCall<UserSupportBean> {
        // Same flow as fetchTips; the two differ only in path.
        val url = ApiUrls.resolve("/fetch-notify-tips")
        // Built once when the call is created, so the block below captures this body instead of
        // rebuilding it each time it runs.
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            // Describes the response as carrying UserSupportBean, so postApi can deserialize the
            // payload into it.
            val responseType = client.apiResponseType(UserSupportBean::class.java)
            val response = client.postApi<UserSupportBean>(url, body, responseType)
            // The mapped response becomes the call's result.
            ApiResultMapper.mapResult(response)
        }
    }

    /** 拉取用户提示信息（flow 封装）。 */
    fun fetchTipsFlow(): Flow<NetworkResult<UserSupportBean>> {
        // Each invocation creates a fresh NetworkCall and exposes it as a Flow of NetworkResult.
        return fetchTips().asFlow()
    }

    /** 拉取用户提示信息。 */
    fun fetchTips(): NetworkCall<UserSupportBean> {
        val url = ApiUrls.resolve("/fetch-tips")
        val body = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            val responseType = client.apiResponseType(UserSupportBean::class.java)
            val response = client.postApi<UserSupportBean>(url, body, responseType)
            ApiResultMapper.mapResult(response)
        }
    }

    /** 完成提示通知请求。 */
    fun finishNotifyTip(request: FinishNotifyTipRequest): NetworkCall<Any> {
        val url = ApiUrls.resolve("/finish-notify-tip")
        // The request is serialized with toDataJson, and the POST returns no typed payload.
        return postVoidCall(url, toDataJson(request))
    }

    /** 提醒提示通知请求。 */
    fun remindNotifyTip(request: RemindNotifyTipRequest): NetworkCall<Any> {
        val url = ApiUrls.resolve("/remind-notify-tip")
        return postVoidCall(url, toDataJson(request))
    }

    /**
     * Convenience overload that wraps tipId and operateResult into a FinishNotifyTipRequest.
     */
    fun finishNotifyTip(tipId: String, operateResult: Int): NetworkCall<Any> {
        return finishNotifyTip(FinishNotifyTipRequest(tipId, operateResult))
    }

    /**
     * Convenience overload that wraps tipId into a RemindNotifyTipRequest.
     */
    fun remindNotifyTip(tipId: String): NetworkCall<Any> {
        return remindNotifyTip(RemindNotifyTipRequest(tipId))
    }

    @JvmOverloads
    fun fetchTips(
        callback: NetworkCallback<UserSupportBean>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // Nothing is returned; the outcome is delivered to the callback.
        fetchTips().enqueue(callback, scope)
    }
}
