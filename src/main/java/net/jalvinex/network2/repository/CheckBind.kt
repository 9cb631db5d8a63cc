/*
 * Makes the same BindStatusBean post-and-map call as bindStatus, returning a NetworkResult for the
 * given url and body.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.checkBind(url: String, body: RequestBody): NetworkResult<BindStatusBean> {
    // The response type comes from BindStatusBean's class, and ApiResultMapper shapes the final
    // result.
    return ApiResultMapper.toNetworkResult(client.postApi<BindStatusBean>(url, body, client.apiResponseType<BindStatusBean>(BindStatusBean::class.java)))
}
