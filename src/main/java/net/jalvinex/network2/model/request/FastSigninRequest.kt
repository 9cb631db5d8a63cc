package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Sign-in with a third-party account token.
 */
data class FastSigninRequest(var allyName: String? = null,
                             var allyToken: String? = null,
                             var cr: String? = null,
                             var ct: String? = null,
                             var agent: AgentInfo? = null) : Serializable
