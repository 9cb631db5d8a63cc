/*
 * Wraps a suspend request that yields a NetworkResult and offers several ways to run it: callbacks
 * launched in a scope, a suspend call, a blocking call, a chained success hook and a Flow. All
 * paths go through execute, which runs the request on Dispatchers.IO and turns a thrown Exception
 * into an Error with code -100. Each run calls the request again.
 */
package net.jalvinex.network2.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.callback.NetworkConsumer
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkIOException
import net.jalvinex.network2.model.NetworkResult

class NetworkCall<T> @PublishedApi internal constructor(private val request: suspend () -> NetworkResult<T>) {
    /**
     * With no scope given, the coroutine is launched in NetworkScope.get().
     */
    fun enqueue(callback: NetworkCallback<T>) = enqueue(callback, NetworkScope.get())

    fun enqueue(callback: NetworkCallback<T>, scope: CoroutineScope) {
        scope.launch {
            when (val result = execute()) {
                is NetworkResult.Success -> callback.onSuccess(result.data)
                is NetworkResult.Error -> callback.onFail(result.code, result.message)
            }
        }
    }

    fun enqueueConsumer(consumer: NetworkConsumer<T>) = enqueueConsumer(consumer, NetworkScope.get())

    fun enqueueConsumer(consumer: NetworkConsumer<T>, scope: CoroutineScope) {
        scope.launch {
            when (val result = execute()) {
                is NetworkResult.Success -> consumer.onSuccess(result.data)
                is NetworkResult.Error -> {
                    consumer.onFail(result.code, result.message)
                    // On a thrown failure the consumer gets two calls: for IOException("timeout")
                    // it receives onFail(-100, "timeout"), then onFail with the
                    // NetworkIOException.
                    result.throwable?.let { consumer.onFail(it) }
                }
            }
        }
    }

    suspend fun execute(): NetworkResult<T> = withContext(Dispatchers.IO) {
        try {
            request()
        } catch (e: Exception) {
            // A null exception message becomes "Network error" in both the result and the wrapped
            // exception.
            NetworkResult.Error(-100, e.message ?: "Network error", NetworkIOException(e.message ?: "Network error", e))
        }
    }

    /**
     * Blocks the calling thread until the request finishes.
     */
    fun executeBlocking(): NetworkResult<T> = runBlocking { execute() }

    fun onSuccess(block: (T) -> Unit): NetworkCall<T> {
        // Returns a new call that wraps this one; block runs only on success, and either result
        // passes through unchanged.
        return NetworkCall {
            when (val result = execute()) {
                is NetworkResult.Success -> {
                    block(result.data)
                    result
                }
                is NetworkResult.Error -> result
            }
        }
    }

    /**
     * Emits one result per collection, so each collector runs the request again.
     */
    fun asFlow(): Flow<NetworkResult<T>> = flow { emit(execute()) }
        .flowOn(Dispatchers.IO)
}
