/*
 * Posts the body to the given URL through the shared client and returns the result typed as
 * UpdateBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UpdateBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.cloudStorPlanPost(
    url: String,
    body: RequestBody
): NetworkResult<UpdateBean> {
    val type = client.apiResponseType(UpdateBean::class.java)
    val apiResult = client.postApi<UpdateBean>(url, body, type)
    // The raw API result is converted by ApiResultMapper into the NetworkResult that callers see.
    return ApiResultMapper.toNetworkResult(apiResult)
}
