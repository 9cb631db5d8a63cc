package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * The floodlights automatic mode: on (1) or off, how long it stays on (s) and what triggers it.
 */
data class AutoPolicy(var enable: Int = 0, var lightingDur: Int = 0, var triggersOn: List<String>? = null) : Serializable
