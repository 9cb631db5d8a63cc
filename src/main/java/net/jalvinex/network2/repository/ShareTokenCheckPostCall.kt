/*
 * Posts a caller-supplied body to a caller-supplied URL and returns
 * NetworkResult<ShareSubmitBean>, following the same three steps as the other calls here.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.ShareSubmitBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

internal suspend inline fun BaseNetworkRepository.shareTokenCheckPostCall(
    url: String,
    body: RequestBody
): NetworkResult<ShareSubmitBean> {
    val responseType = client.apiResponseType(ShareSubmitBean::class.java)
    val response = client.postApi<ShareSubmitBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    // The result is whatever toNetworkResult produces, since there is no try or catch in this
    // function.
    return response.toNetworkResult()
}
