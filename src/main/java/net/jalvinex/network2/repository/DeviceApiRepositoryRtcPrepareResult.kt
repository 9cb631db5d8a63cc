/*
 * Posts body to url through the repository's client and hands the call result to ApiResultMapper,
 * returning NetworkResult<RtcPrepare>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.RtcPrepare

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.rtcPrepareResult(
    url: String,
    body: RequestBody,
): NetworkResult<RtcPrepare> {
    val client: NetworkClient = this.client
    // The type is taken for RtcPrepare, the same class as this function's declared result.
    val type = client.apiResponseType(RtcPrepare::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
