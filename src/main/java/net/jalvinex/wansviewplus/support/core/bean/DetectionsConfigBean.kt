package net.jalvinex.wansviewplus.support.core.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * share stays null when absent and is not defaulted.
 */
data class DetectionsConfigBean(
    var share: DetectionsConfigShareBean?
) : Serializable {
    /** The per-lens configs of a device with several lenses; null when the device reports none. */
    var lens: ArrayList<DetectionsConfigShareBean?>? = null

    /**
     * Copies through Java serialization, as InsideCognitiveConfig.deepClone; null when the copy
     * fails, and the result needs a cast.
     */
    fun deepClone(): Any? {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            ObjectOutputStream(byteArrayOutputStream).writeObject(this)
            val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
            return ObjectInputStream(byteArrayInputStream).readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
