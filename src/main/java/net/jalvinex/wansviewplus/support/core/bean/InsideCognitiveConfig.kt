/*
 * Bundles humanoid, vehicle, pet and package settings into one Serializable value that can be
 * deep-copied and compared field by field.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import net.jalvinex.network2.model.bean.Humanoid
import net.jalvinex.network2.model.bean.Pet

data class InsideCognitiveConfig(
    var humanoid: Humanoid,
    var vehicle: Vehicle,
    var pet: Pet,
    var __package: Package
) : Serializable {

    /**
     * Writes this object to an in-memory byte array and reads it back, so the copy shares no
     * serialized objects with the original; callers must cast the result.
     */
    fun deepClone(): Any? {
        try {
            // 将对象写到流里
            val byteArrayOutputStream = ByteArrayOutputStream()
            ObjectOutputStream(byteArrayOutputStream).writeObject(this)
            val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
            // 从流里读出来
            return ObjectInputStream(byteArrayInputStream).readObject()
        } catch (e: Exception) {
            // Any failure, such as a field that is not Serializable, is printed and returns null.
            e.printStackTrace()
        }
        return null
    }

    // Only an instance of exactly this class can be equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and subclasses.
        if (javaClass != other?.javaClass) return false

        other as InsideCognitiveConfig

        if (humanoid != other.humanoid) return false
        if (vehicle != other.vehicle) return false
        if (pet != other.pet) return false
        if (__package != other.__package) return false

        return true
    }
}
