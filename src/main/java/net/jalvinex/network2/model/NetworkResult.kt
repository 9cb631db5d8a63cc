/*
 * Sealed outcome in which Success holds data and Error holds a code, a message and an optional
 * throwable, with accessors and chainable callbacks.
 */
package net.jalvinex.network2.model

sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(
        val code: Int,
        val message: String,
        val throwable: Throwable? = null
    ) : NetworkResult<Nothing>()

    val isSuccess: Boolean
        get() = this is Success<*>

    fun getOrNull(): T? = (this as? Success<T>)?.data

    /**
     * Rethrows the stored throwable when there is one; otherwise wraps code and message in
     * ApiBusinessException.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> data
        is Error -> throw throwable ?: ApiBusinessException(code, message)
    }

    /**
     * Both callbacks return this same instance, so onSuccess and onError can be chained.
     */
    fun onSuccess(action: (T) -> Unit): NetworkResult<T> {
        if (this is Success<T>) action(data)
        return this
    }

    fun onError(action: (Int, String) -> Unit): NetworkResult<T> {
        if (this is Error) action(code, message)
        return this
    }
}
