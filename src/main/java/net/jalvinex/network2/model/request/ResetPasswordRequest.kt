package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A new password for an account.
 */
data class ResetPasswordRequest(var username: String,
                                var password: String? = null,
                                var nonce: String? = null,
                                var agent: AgentInfo? = null) : Serializable
