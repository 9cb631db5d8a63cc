package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable
import java.util.HashSet

/**
 * 跟踪配置
 */
data class TrackConfig(
    var toggle:String = "off",
    var stopPosType: Int = 0,
    var targets: HashSet<String>? = null,
    var linkageMultiLens: String? = null,
): Serializable
