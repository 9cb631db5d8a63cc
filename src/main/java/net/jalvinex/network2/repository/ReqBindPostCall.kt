/*
 * POSTs a caller-built body to a caller-given URL and returns NetworkResult<PreBindBean>, where
 * PreBindBean comes from a core bean package outside network2's model.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.toNetworkResult

internal suspend inline fun BaseNetworkRepository.reqBindPostCall(
    url: String,
    body: RequestBody
): NetworkResult<PreBindBean> {
    // The class passed here and the generic on postApi must name the same bean.
    val responseType = client.apiResponseType(PreBindBean::class.java)
    val response = client.postApi<PreBindBean>(
        url = url,
        body = body,
        responseType = responseType
    )
    return response.toNetworkResult()
}
