/*
 * Suspends while posting the given body to a URL through the repository's client, parses the reply
 * with a ShareSubmitBean type adapter and maps it into a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.ShareSubmitBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

internal suspend fun BaseNetworkRepository.shareTokenSubmitPostCall(url: String, body: RequestBody): NetworkResult<ShareSubmitBean> {
    return client.let {
        val typeAdapter = it.apiResponseType(ShareSubmitBean::class.java)
        ApiResultMapper.toNetworkResult(it.postApi<ShareSubmitBean>(url, body, typeAdapter))
    }
}
