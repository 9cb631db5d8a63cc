package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Sign-in with a password hashed with the challenge nonce; cr and ct are the region codes.
 */
data class SigninRequest(var username: String,
                         var password: String? = null,
                         var nonce: String? = null,
                         var os: String? = null,
                         var origin: String? = null,
                         var clientSecret: String? = null,
                         var cr: String? = null,
                         var ct: String? = null,
                         var agent: AgentInfo? = null) : Serializable
