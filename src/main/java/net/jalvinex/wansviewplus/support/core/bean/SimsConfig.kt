/*
 * Holds the settings of two SIM slots as matching fields ending in 1 and 2, plus one low-data
 * flag. It is Serializable, so the whole object can be written out with Java serialization.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * The two slots have the same defaults except for the tag: slot 1 defaults to "Builtin" and slot 2
 * to "SIM1".
 */
data class SimsConfig(
    var iccid1: String = "",
    var carrier1: String = "Unknown",
    var networkMode1: String = "4G",
    var enable1: Int = 0,
    var status1: Int = 0,
    var tag1: String = "Builtin",
    var supplier1: String = "",
    var webMgtUrl1: String = "",
    var src1: String = "",
    var iccid2: String = "",
    var carrier2: String = "Unknown",
    var networkMode2: String = "4G",
    var enable2: Int = 0,
    var status2: Int = 0,
    var tag2: String = "SIM1",
    var supplier2: String = "",
    var webMgtUrl2: String = "",
    var src2: String = "",
    var webMgtUrlVerify1: Boolean = false,
    var webMgtUrlVerify2: Boolean = false,
    /** 1 when the device's low-data switch is on. */
    var lowData: Int = 0,
) : Serializable
