/*
 * Holds RTSP enable, port and verify settings.
 */
package net.jalvinex.wansviewplus.support.core.bean

import android.text.TextUtils

import java.io.Serializable

data class RtspConfig(
    var enable: String = "0",
    var port: Int = 554,
    var verify: String = "1",
) : Serializable {
    /**
     * True only when enable is exactly "1".
     */
    fun isEnable() = TextUtils.equals(enable, "1")
}
