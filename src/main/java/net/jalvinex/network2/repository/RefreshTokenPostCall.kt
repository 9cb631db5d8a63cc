/*
 * Posts the given body to the given URL and maps the response to NetworkResult<SigninBean>, the
 * same result type the phone-binding calls use.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

internal suspend inline fun BaseNetworkRepository.refreshTokenPostCall(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    val responseType = client.apiResponseType(SigninBean::class.java)
    // Both the URL and the body come from the caller, and nothing here checks or alters them.
    val response = client.postApi<SigninBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    return response.toNetworkResult()
}
