/*
 * Night mode and LED mode settings, kept as strings defaulting to "0".
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class NightVision2Config(
    var nightMode: String = "0",
    var ledMode: String = "0"
) : Serializable
