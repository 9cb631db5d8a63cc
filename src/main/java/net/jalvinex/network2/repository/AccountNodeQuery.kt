/*
 * Sends the caller's request body to url through the repository's client and returns the reply
 * parsed as AccountNodeBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.accountNodeQuery(url: String, body: RequestBody): NetworkResult<AccountNodeBean> {
    // ApiResultMapper converts the client's raw outcome into a NetworkResult rather than handing
    // it back directly.
    return ApiResultMapper.toNetworkResult(client.postApi<AccountNodeBean>(url, body, client.apiResponseType<AccountNodeBean>(AccountNodeBean::class.java)))
}
