/*
 * Sends a POST with the given body to the given URL through the repository's client and returns
 * the reply wrapped as NetworkResult<SigninBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

internal suspend inline fun BaseNetworkRepository.phoneBindReqPostCall(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    // This type handle is passed to postApi, so keep it matching the generic argument.
    val responseType = client.apiResponseType(SigninBean::class.java)
    val response = client.postApi<SigninBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    return response.toNetworkResult()
}
