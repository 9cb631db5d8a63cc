/*
 * Holds a named, serializable detection setup kept as strings plus a list of area strings, with
 * value equality and hashing over all five properties.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class DetectionsConfigShareBean(var name: String = "share") : Serializable {
    // Falls back to "2" when the stored value is not a valid integer
    var susceptiveness = "2"
        get() {
            try {
                // The parsed number is discarded, so a valid value comes back exactly as stored:
                // "07" stays "07", while "abc" or "" yields "2".
                Integer.parseInt(field)
            } catch (e: Exception) {
                return "2"
            }
            return field
        }
    var fullViewport = "1"
    var areas: ArrayList<String> = arrayListOf("0, 0, 10000, 10000")
    var areaShowStyle = "0"

    companion object {
        const val SENSOR_0 = "sensor0"
        const val SENSOR_1 = "sensor1"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DetectionsConfigShareBean
        if (name != other.name) return false
        // This reads through the getter, so two beans holding different non-numeric values both
        // compare as "2"; hashCode uses the same getter, which keeps the two consistent.
        if (susceptiveness != other.susceptiveness) return false
        if (fullViewport != other.fullViewport) return false
        if (areas != other.areas) return false
        if (areaShowStyle != other.areaShowStyle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + susceptiveness.hashCode()
        result = 31 * result + fullViewport.hashCode()
        result = 31 * result + areas.hashCode()
        result = 31 * result + areaShowStyle.hashCode()
        return result
    }
}
