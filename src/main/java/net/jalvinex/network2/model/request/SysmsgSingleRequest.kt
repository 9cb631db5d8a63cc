package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * One system message by id.
 */
data class SysmsgSingleRequest(var msgid: String) : Serializable
