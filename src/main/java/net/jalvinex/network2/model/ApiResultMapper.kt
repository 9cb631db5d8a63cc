package net.jalvinex.network2.model

/**
 * Turns a reply envelope into a NetworkResult: "ok" gives Success with the result, anything else
 * an Error with the reply's code and message.
 */
object ApiResultMapper {

    @JvmStatic
    fun <T> toNetworkResult(response: ApiResponse<T>): NetworkResult<T> {
        @Suppress("UNCHECKED_CAST")
        return if (response.isSuccess) NetworkResult.Success(response.result as T)
        else NetworkResult.Error(response.resultCode, response.message ?: "")
    }

    @JvmStatic
    fun <T> execute(response: ApiResponse<T>): NetworkResult<T> = toNetworkResult(response)

    @JvmStatic
    fun <T> mapResult(response: ApiResponse<T>): NetworkResult<T> = toNetworkResult(response)
}

fun <T> ApiResponse<T>.toNetworkResult(): NetworkResult<T> = ApiResultMapper.toNetworkResult(this)

fun <T> ApiResponse<T>.mapApiResult(): NetworkResult<T> = ApiResultMapper.toNetworkResult(this)

/** Success carries the result, or Unit when the reply has none. */
fun ApiResponse<Any>.toVoidResult(): NetworkResult<Any> =
    if (isSuccess) NetworkResult.Success(result ?: Unit)
    else NetworkResult.Error(resultCode, message ?: "")

/** The whole envelope, whatever its status, for callers that read code and retriesLeft. */
fun <T> ApiResponse<T>.toResponseResult(): NetworkResult<ApiResponse<T>> = NetworkResult.Success(this)
