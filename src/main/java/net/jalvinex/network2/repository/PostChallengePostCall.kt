/*
 * POSTs a body to a caller-chosen URL and returns the reply as NetworkResult<ChallengeBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ChallengeBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

/**
 * Because the function is inline and suspend, its body is copied into each caller and can only run
 * inside a coroutine.
 */
internal suspend inline fun BaseNetworkRepository.postChallengePostCall(
    url: String,
    body: RequestBody
): NetworkResult<ChallengeBean> {
    val responseType = client.apiResponseType(ChallengeBean::class.java)
    val response = client.postApi<ChallengeBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    return response.toNetworkResult()
}
