/*
 * Suspending POST helper that returns a NetworkResult of BatteryDailyUsages for the given URL and
 * request body.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.BatteryDailyUsages

import okhttp3.RequestBody

import net.jalvinex.network2.model.ApiResultMapper

suspend fun BaseNetworkRepository.dailyUsagesPost(
    url: String,
    body: RequestBody
): NetworkResult<BatteryDailyUsages> {
    // The type made from BatteryDailyUsages becomes the third argument of postApi, next to the URL
    // and body.
    val type = client.apiResponseType(BatteryDailyUsages::class.java)
    val apiResult = client.postApi<BatteryDailyUsages>(url, body, type)
    return ApiResultMapper.toNetworkResult(apiResult)
}
