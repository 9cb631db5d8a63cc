/*
 * Posts the sign-in body to a URL through the repository's client, parses the reply with a
 * SigninBean type adapter and maps it into a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean
import okhttp3.RequestBody
import net.jalvinex.network2.model.ApiResultMapper

internal suspend fun BaseNetworkRepository.signinPostCall(url: String, body: RequestBody): NetworkResult<SigninBean> {
    return client.let {
        val typeAdapter = it.apiResponseType(SigninBean::class.java)
        ApiResultMapper.toNetworkResult(it.postApi<SigninBean>(url, body, typeAdapter))
    }
}
