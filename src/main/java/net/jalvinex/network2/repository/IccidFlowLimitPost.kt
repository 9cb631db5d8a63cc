/*
 * Suspending extension on BaseNetworkRepository that posts a body and yields a NetworkResult of
 * IccidFlowLimit from the URL given.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.IccidFlowLimit

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.iccidFlowLimitPost(
    url: String,
    body: RequestBody
): NetworkResult<IccidFlowLimit> {
    // The response type is built from IccidFlowLimit before postApi runs, because postApi takes it
    // as an argument.
    val type = client.apiResponseType(IccidFlowLimit::class.java)
    val apiResult = client.postApi<IccidFlowLimit>(url, body, type)
    return ApiResultMapper.toNetworkResult(apiResult)
}
