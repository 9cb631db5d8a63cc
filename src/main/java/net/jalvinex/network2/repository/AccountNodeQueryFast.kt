/*
 * Posts body to url via client.postApi and maps the AccountNodeBean reply into a NetworkResult,
 * with the same call as accountNodeQuery.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.accountNodeQueryFast(url: String, body: RequestBody): NetworkResult<AccountNodeBean> {
    // The response type passed to postApi is built from AccountNodeBean's Class object.
    return ApiResultMapper.toNetworkResult(client.postApi<AccountNodeBean>(url, body, client.apiResponseType<AccountNodeBean>(AccountNodeBean::class.java)))
}
