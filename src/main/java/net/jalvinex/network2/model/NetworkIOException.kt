/*
 * Exception that carries a required message and an optional underlying cause.
 */
package net.jalvinex.network2.model

class NetworkIOException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
