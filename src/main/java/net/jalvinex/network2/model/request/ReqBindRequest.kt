package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A bind token for a device of the given product, or for the children of a gateway.
 */
data class ReqBindRequest(var prodName: String? = null,
                          var subBindSeq: String? = null,
                          var agent: AgentInfo? = null) : Serializable
