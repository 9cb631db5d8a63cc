/*
 * POSTs the given body to the given URL and returns the client's reply mapped to
 * NetworkResult<ShareBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

/**
 * Being internal, this function can be reached only from within its module.
 */
internal suspend inline fun BaseNetworkRepository.shareCameraPostCall(
    url: String,
    body: RequestBody
): NetworkResult<ShareBean> {
    val responseType = client.apiResponseType(ShareBean::class.java)
    val response = client.postApi<ShareBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    return response.toNetworkResult()
}
