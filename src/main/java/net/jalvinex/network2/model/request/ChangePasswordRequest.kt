package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A password change of the signed-in account.
 */
data class ChangePasswordRequest(var password: String? = null,
                                 var newPassword: String? = null,
                                 var nonce: String? = null,
                                 var refreshToken: String? = null,
                                 var agent: AgentInfo? = null) : Serializable
