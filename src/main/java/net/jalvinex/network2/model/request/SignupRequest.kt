package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Sign-up of an e-mail or phone account.
 */
data class SignupRequest(var username: String,
                         var password: String? = null,
                         var nonce: String? = null,
                         var cr: String? = null,
                         var ct: String? = null,
                         var agent: AgentInfo? = null) : Serializable
