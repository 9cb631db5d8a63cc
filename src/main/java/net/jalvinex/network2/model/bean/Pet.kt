package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * Pet recognition on or off.
 */
data class Pet(var enable: String) : Serializable
