/*
 * Posts the given body to the given URL and returns the reply as NetworkResult<PreBindBean>, the
 * same result type as reqBindPostCall.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

internal suspend inline fun BaseNetworkRepository.reqSubBindPostCall(
    url: String,
    body: RequestBody
): NetworkResult<PreBindBean> {
    val responseType = client.apiResponseType(PreBindBean::class.java)
    val response = client.postApi<PreBindBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    // Every reply goes through toNetworkResult unchanged, and this function adds no handling of
    // its own.
    return response.toNetworkResult()
}
