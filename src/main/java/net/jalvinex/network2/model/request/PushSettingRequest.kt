package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Adds ("upsert") or removes ("remove") this phone as a push receiver, for one device or for the account.
 */
data class PushSettingRequest(var op: String,
                              var device: PushSettingRel? = null,
                              var agent: Map<String, String?>? = null) : Serializable
