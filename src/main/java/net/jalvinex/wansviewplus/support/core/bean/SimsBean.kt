/*
 * Holds one SIM record in mutable properties: its ICCID, carrier, network mode, status codes and
 * signal readings.
 */
package net.jalvinex.wansviewplus.support.core.bean

/**
 * Every parameter has a default, so SimsBean() can be called with no arguments.
 */
class SimsBean(
    var iccid: String = "",
    var carrier: String = "Unknown",
    var networkMode: String = "4G",
    var enable: Int = 0,
    var status: Int = 0,
    var tag: String = "Builtin",
    var supplier: String = "",
    var webMgtUrl: String = "",
    var src: String = "",
    var onlineStatus: Int = 0,
    var flowStatus: Int = 0,
    var cellularSignal: Int = 0,
    var cellularRssi: Int = 0,
    var webMgtUrlVerify: Boolean = false
)
