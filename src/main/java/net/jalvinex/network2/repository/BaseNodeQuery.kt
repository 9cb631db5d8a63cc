/*
 * Performs the same AccountNodeBean post-and-map call as accountNodeQuery, returning the mapped
 * NetworkResult for the given url and body.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.baseNodeQuery(url: String, body: RequestBody): NetworkResult<AccountNodeBean> {
    // The bean class sets the expected response type, and ApiResultMapper produces the
    // NetworkResult.
    return ApiResultMapper.toNetworkResult(client.postApi<AccountNodeBean>(url, body, client.apiResponseType<AccountNodeBean>(AccountNodeBean::class.java)))
}
