/*
 * Serializable on-screen display settings: integer show flags defaulting to 0, plus logo URL and
 * datetime style.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class OSDConfig(
    var logoShow: Int = 0,
    var datetimeShow: Int = 0,
    var logoUrl: String = "",
    var datetimeStyle: String = ""
) : Serializable
