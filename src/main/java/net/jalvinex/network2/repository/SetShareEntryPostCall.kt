/*
 * Sends a POST of the given body to the given URL through the repository client and returns
 * NetworkResult<ShareDeviceBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

internal suspend inline fun BaseNetworkRepository.setShareEntryPostCall(
    url: String,
    body: RequestBody
): NetworkResult<ShareDeviceBean> {
    // To swap the bean type, change this class, the postApi type argument and the declared return
    // type together.
    val responseType = client.apiResponseType(ShareDeviceBean::class.java)
    val response = client.postApi<ShareDeviceBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    return response.toNetworkResult()
}
