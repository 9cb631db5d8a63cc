/*
 * Posts body to url through the repository's client and returns ApiResultMapper's result typed as
 * NetworkResult<CommonBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.CommonBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.wakeup(
    url: String,
    body: RequestBody,
): NetworkResult<CommonBean> {
    val client: NetworkClient = this.client
    // The reply type is derived from CommonBean before postApi runs.
    val type = client.apiResponseType(CommonBean::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
