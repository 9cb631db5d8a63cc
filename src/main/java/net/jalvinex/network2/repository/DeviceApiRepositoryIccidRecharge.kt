/*
 * Posts a caller-built body to a caller-given url through the repository's client and returns the
 * outcome as NetworkResult<IccidRechargeBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.IccidRechargeBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.iccidRecharge(
    url: String,
    body: RequestBody,
): NetworkResult<IccidRechargeBean> {
    val client: NetworkClient = this.client
    val type = client.apiResponseType(IccidRechargeBean::class.java)
    // ApiResultMapper.execute receives postApi's result and produces the returned value.
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
