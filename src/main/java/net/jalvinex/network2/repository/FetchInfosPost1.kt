/*
 * Posts a request body to a URL and maps the client's API result to a NetworkResult of
 * DevicesInfosBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.DevicesInfosBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.fetchInfosPost1(
    url: String,
    body: RequestBody
): NetworkResult<DevicesInfosBean> {
    // Each call first builds the response type, then posts, then maps the result through
    // ApiResultMapper.
    val type = client.apiResponseType(DevicesInfosBean::class.java)
    val apiResult = client.postApi<DevicesInfosBean>(url, body, type)
    return ApiResultMapper.toNetworkResult(apiResult)
}
