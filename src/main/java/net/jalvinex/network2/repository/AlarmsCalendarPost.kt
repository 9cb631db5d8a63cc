/*
 * Sends the given body by POST to a caller-supplied URL and wraps the reply as a NetworkResult of
 * AlarmCalendarBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AlarmCalendarBean

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.alarmsCalendarPost(
    url: String,
    body: RequestBody
): NetworkResult<AlarmCalendarBean> {
    // The response type is built from the bean class and then passed to postApi.
    val type = client.apiResponseType(AlarmCalendarBean::class.java)
    val apiResult = client.postApi<AlarmCalendarBean>(url, body, type)
    return ApiResultMapper.toNetworkResult(apiResult)
}
