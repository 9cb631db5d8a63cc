/*
 * Posts a body to a URL through the shared client and returns the mapped result as a NetworkResult
 * of LiveSrcBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.LiveSrcBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.liveSrcTokenPost(
    url: String,
    body: RequestBody
): NetworkResult<LiveSrcBean> {
    // The type built here from LiveSrcBean goes with the URL and body into postApi.
    val type = client.apiResponseType(LiveSrcBean::class.java)
    val apiResult = client.postApi<LiveSrcBean>(url, body, type)
    return ApiResultMapper.toNetworkResult(apiResult)
}
