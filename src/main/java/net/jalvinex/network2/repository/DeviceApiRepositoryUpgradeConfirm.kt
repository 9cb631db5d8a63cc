/*
 * Issues one POST of the supplied body to url through the repository's client and returns
 * ApiResultMapper's mapping as NetworkResult<UpdateBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UpdateBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.upgradeConfirm(
    url: String,
    body: RequestBody,
): NetworkResult<UpdateBean> {
    val client: NetworkClient = this.client
    // Built from UpdateBean, the same class as the declared result.
    val type = client.apiResponseType(UpdateBean::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
