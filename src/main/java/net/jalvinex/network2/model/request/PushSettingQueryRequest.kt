package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The devices whose push settings are asked for.
 */
data class PushSettingQueryRequest(var rels: List<PushSettingRel>? = null) : Serializable
