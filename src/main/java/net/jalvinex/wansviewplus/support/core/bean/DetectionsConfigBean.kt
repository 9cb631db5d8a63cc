package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * share stays null when absent and is not defaulted.
 */
data class DetectionsConfigBean(
    var share: DetectionsConfigShareBean?
) : Serializable
