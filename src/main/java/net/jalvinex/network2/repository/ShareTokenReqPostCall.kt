/*
 * Posts the given body to a URL through the repository's client, parses the reply with a
 * ShareTokenBean type adapter and maps it into a NetworkResult for the caller.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.ShareTokenBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

internal suspend fun BaseNetworkRepository.shareTokenReqPostCall(url: String, body: RequestBody): NetworkResult<ShareTokenBean> {
    return client.let {
        val typeAdapter = it.apiResponseType(ShareTokenBean::class.java)
        ApiResultMapper.toNetworkResult(it.postApi<ShareTokenBean>(url, body, typeAdapter))
    }
}
