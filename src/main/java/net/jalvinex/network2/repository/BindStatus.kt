/*
 * Queries binding status by posting body to url and returning the reply as BindStatusBean inside a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.bindStatus(url: String, body: RequestBody): NetworkResult<BindStatusBean> {
    // apiResponseType receives BindStatusBean's class so that postApi gets the expected reply
    // type.
    return ApiResultMapper.toNetworkResult(client.postApi<BindStatusBean>(url, body, client.apiResponseType<BindStatusBean>(BindStatusBean::class.java)))
}
