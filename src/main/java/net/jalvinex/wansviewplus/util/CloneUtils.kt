package net.jalvinex.wansviewplus.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Deep copies of device configs, so a settings screen edits a copy and the cached config changes
 * only once the device accepts the edit. The copy goes through Java serialization, so every part
 * of the object must be Serializable; the result needs a cast. Null gives null.
 */
object CloneUtils {
    @JvmStatic
    fun deepCopy(value: Any?): Any? {
        if (value == null) return null
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value as Serializable) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }
}

/** A deep copy of this config, as CloneUtils.deepCopy. */
fun Serializable.deepCopy(): Any? = CloneUtils.deepCopy(this)
