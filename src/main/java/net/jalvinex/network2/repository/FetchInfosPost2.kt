/*
 * Runs the same steps as fetchInfosPost1, posting a body to a URL and returning a NetworkResult of
 * DevicesInfosBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.DevicesInfosBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.fetchInfosPost2(
    url: String,
    body: RequestBody
): NetworkResult<DevicesInfosBean> {
    // This response type comes from the same bean class that fetchInfosPost1 uses.
    val type = client.apiResponseType(DevicesInfosBean::class.java)
    val apiResult = client.postApi<DevicesInfosBean>(url, body, type)
    return ApiResultMapper.toNetworkResult(apiResult)
}
