/*
 * Posts the given body to url through the repository's client and returns the reply mapped into
 * NetworkResult<RtcConfig>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.RtcConfig

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.rtcConfig(
    url: String,
    body: RequestBody,
): NetworkResult<RtcConfig> {
    val client: NetworkClient = this.client
    // Computed first because postApi takes it as its type argument.
    val type = client.apiResponseType(RtcConfig::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
