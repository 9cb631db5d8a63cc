package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * The bird feeder (device) a record comes from.
 */
data class Feeder(var did: String? = null, var name: String? = null) : Serializable
