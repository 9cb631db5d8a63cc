package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * One device and its push mode ("1" receive, "0" mute).
 */
data class PushSettingRel(var did: String? = null, var mode: String? = null) : Serializable
