/*
 * Serializable response wrapper that keeps status and code as strings and gives typed views for
 * success and the numeric code.
 */
package net.jalvinex.network2.model

import java.io.Serializable

open class ApiResponse<T>(
    open val uniqueId: String? = null,
    open var status: String = "ok",
    open var code: String = "-1",
    open var message: String? = null,
    open var result: T? = null,
    open var retriesLeft: String? = null
) : Serializable {

    /**
     * Falls back to -1 when code is not numeric, so "abc" gives -1.
     */
    val resultCode: Int
        get() = code.toIntOrNull() ?: -1

    /**
     * Matches "ok" ignoring case, so "OK" counts as success and "error" does not.
     */
    val isSuccess: Boolean
        get() = status.isNotEmpty() && status.equals("ok", ignoreCase = true)

    companion object {
        // Builds a failed response with no result, turning code 404 into "404".
        fun error(message: String, code: Int = -1): ApiResponse<Any> {
            return ApiResponse(
                status = "error",
                code = code.toString(),
                message = message
            )
        }
    }
}
