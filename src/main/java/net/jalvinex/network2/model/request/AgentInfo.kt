package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The phone the request comes from, as the account host records it with a session.
 */
data class AgentInfo(var agentType: String? = null,
                     var agentName: String? = null,
                     var agentModel: String? = null,
                     var agentOs: String? = null,
                     var agentOsVersion: String? = null,
                     var agentToken: String? = null,
                     var agentVendorCode: String? = null) : Serializable
