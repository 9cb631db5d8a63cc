/*
 * Posts an account-setting body to url and returns the reply parsed as EiotAccount inside a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.EiotAccount
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.eiotAccountSet(url: String, body: RequestBody): NetworkResult<EiotAccount> {
    // client.postApi is given an EiotAccount response type, and its result is converted by
    // ApiResultMapper.
    return ApiResultMapper.toNetworkResult(client.postApi<EiotAccount>(url, body, client.apiResponseType<EiotAccount>(EiotAccount::class.java)))
}
