/*
 * Sends body to url as a POST through the repository's client; the reply is mapped by
 * ApiResultMapper into NetworkResult<B2UploadInfoBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.B2UploadInfoBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun DeviceApiRepository.uploadToken(
    url: String,
    body: RequestBody,
): NetworkResult<B2UploadInfoBean> {
    val client: NetworkClient = this.client
    // postApi takes this B2UploadInfoBean-based type as its third argument.
    val type = client.apiResponseType(B2UploadInfoBean::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
