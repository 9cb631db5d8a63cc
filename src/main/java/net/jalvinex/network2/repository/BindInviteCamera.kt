/*
 * Sends an invite-binding request body to url and returns the reply parsed as ShareResultBean,
 * wrapped in a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareResultBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.bindInviteCamera(url: String, body: RequestBody): NetworkResult<ShareResultBean> {
    // Whatever client.postApi returns goes through ApiResultMapper.toNetworkResult before reaching
    // the caller.
    return ApiResultMapper.toNetworkResult(client.postApi<ShareResultBean>(url, body, client.apiResponseType<ShareResultBean>(ShareResultBean::class.java)))
}
