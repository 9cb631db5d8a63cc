package com.brimelio.internal.errortracking

/**
 * Wrapper used to tag captured throwables with the thread they were thrown on.
 */
class BrimeLioThrowable(
    throwable: Throwable,
    val thread: Thread = Thread.currentThread(),
) : Throwable(throwable) {
    /**
     * These values are fixed, so every instance is reported as fatal and unhandled.
     */
    val mechanism: String = "UncaughtExceptionHandler"

    val isFatal: Boolean = true

    val handled: Boolean = false
}
