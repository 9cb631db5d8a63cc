/*
 * Holds one set of detection settings, each field a string with a default.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

class DetectionsConfigShareBean : Serializable {
    var name = "share"
    private var susceptiveness = "2"
    var fullViewport = "1"
    var areas = arrayListOf("0, 0, 10000, 10000")

    /**
     * Returns "2" whenever the stored text is not an integer, so "high" reads back as "2" while
     * "5" reads back as "5".
     */
    fun getSusceptiveness(): String {
        try {
            Integer.parseInt(susceptiveness)
        } catch (e: Exception) {
            return "2"
        }
        return susceptiveness
    }

    fun setSusceptiveness(rate: String) {
        susceptiveness = rate
    }

    /** "1" when the device shows its detection area on the picture (capability isSupportDetectionAreaShow). */
    var areaShowStyle = "0"
}
