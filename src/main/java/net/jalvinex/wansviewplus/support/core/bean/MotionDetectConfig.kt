/*
 * Motion and PIR detection settings, all stored as nullable strings in a Serializable data class.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class MotionDetectConfig(
    var level: String?,
    var pirDetectRange: String?,
    var pirLingerDuration: String?,
    var susceptiveness: String?,
    var retriggerInterval: String?,
    var aovWorkInterval: String?,
    var aovWorkMinBattery: String?
):Serializable
