/*
 * Serializable token request in which every field is optional, and agent defaults to a new
 * AgentInfo instance.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class TokenAgentRequest(
        var refreshToken: String? = null,
        var agent: AgentInfo = AgentInfo(),
        var username: String? = null,
        var password: String? = null,
        var nonce: String? = null
) : Serializable
