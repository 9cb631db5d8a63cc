/*
 * Sends a share request body to url and returns the reply, parsed as ShareDeviceBean, inside a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.addShareEntry(url: String, body: RequestBody): NetworkResult<ShareDeviceBean> {
    // The function suspends until client.postApi finishes, then ApiResultMapper wraps that result
    // before it returns.
    return ApiResultMapper.toNetworkResult(client.postApi<ShareDeviceBean>(url, body, client.apiResponseType<ShareDeviceBean>(ShareDeviceBean::class.java)))
}
