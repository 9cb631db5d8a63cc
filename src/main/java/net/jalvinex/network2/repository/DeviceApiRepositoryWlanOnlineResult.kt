/*
 * Posts a caller-built body to url through the repository's client and returns the mapped outcome
 * as NetworkResult<WifiResultBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.WifiResultBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.wlanOnlineResult(
    url: String,
    body: RequestBody,
): NetworkResult<WifiResultBean> {
    val client: NetworkClient = this.client
    val type = client.apiResponseType(WifiResultBean::class.java)
    // There is no handling here beyond ApiResultMapper.execute.
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
