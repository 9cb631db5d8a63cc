/*
 * Night mode and color-when-off settings, as strings defaulting to "0".
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class NightVisionConfig(
    var nightMode: String = "0",
    var colorWhenOff: String = "0"
) : Serializable
