/*
 * Posts body to url with the repository's client, passes the call's result through
 * ApiResultMapper.execute and returns it as NetworkResult<UploadNotifyBean>.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UploadNotifyBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

/**
 * Suspending, so call it from a coroutine; callers supply both url and body.
 */
suspend fun DeviceApiRepository.uploadNotify(
    url: String,
    body: RequestBody,
): NetworkResult<UploadNotifyBean> {
    val client: NetworkClient = this.client
    val type = client.apiResponseType(UploadNotifyBean::class.java)
    return ApiResultMapper.execute(client.postApi(url, body, type))
}
