/*
 * Posts the given body to a URL through the repository client and returns a NetworkResult holding
 * an IccidDetailBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.IccidDetailBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.iccidDetailPost(
    url: String,
    body: RequestBody
): NetworkResult<IccidDetailBean> {
    val type = client.apiResponseType(IccidDetailBean::class.java)
    val apiResult = client.postApi<IccidDetailBean>(url, body, type)
    // Any result postApi hands back, of any kind, goes through ApiResultMapper before it reaches
    // the caller.
    return ApiResultMapper.toNetworkResult(apiResult)
}
