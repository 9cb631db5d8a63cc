/*
 * Wraps one POST of body to url, made through the repository's client, into NetworkResult<RtcInit>
 * via ApiResultMapper.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.RtcInit

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

/**
 * Suspending; url and body reach postApi unchanged.
 */
suspend fun DeviceApiRepository.rtcInit(
    url: String,
    body: RequestBody,
): NetworkResult<RtcInit> {
    val client: NetworkClient = this.client
    val type = client.apiResponseType(RtcInit::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
