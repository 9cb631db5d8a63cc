package net.jalvinex.network2.model

/**
 * A reply whose status is not "ok": the server's code and message.
 */
class ApiBusinessException(val code: Int, message: String) : Exception(message)
