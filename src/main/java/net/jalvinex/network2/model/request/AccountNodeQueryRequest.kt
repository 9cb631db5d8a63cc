package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Which region node holds an account.
 */
data class AccountNodeQueryRequest(var username: String? = null,
                                   var cr: String? = null,
                                   var ct: String? = null,
                                   var action: String? = null,
                                   var allyName: String? = null,
                                   var allyToken: String? = null,
                                   var agent: AgentInfo? = null) : Serializable
