/*
 * Posts a challenge request body to url and returns the reply parsed as ChallengeBean, mapped into
 * a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ChallengeBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.challenge(url: String, body: RequestBody): NetworkResult<ChallengeBean> {
    // ApiResultMapper turns the client's reply into the NetworkResult that callers receive.
    return ApiResultMapper.toNetworkResult(client.postApi<ChallengeBean>(url, body, client.apiResponseType<ChallengeBean>(ChallengeBean::class.java)))
}
