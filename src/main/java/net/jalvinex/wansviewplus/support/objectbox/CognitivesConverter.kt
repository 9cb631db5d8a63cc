/*
 * Stores an ArrayList of Cognitives in one ObjectBox string column as Gson JSON and reads it back;
 * a null list and a null column map to each other.
 */
package net.jalvinex.wansviewplus.support.objectbox

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class CognitivesConverter : PropertyConverter<ArrayList<Cognitives>?, String?> {
    override fun convertToDatabaseValue(entityProperty: ArrayList<Cognitives>?): String? {
        return if (entityProperty == null) {
            null
        } else Gson().toJson(entityProperty)
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds Cognitives items rather than
     * untyped maps.
     */
    override fun convertToEntityProperty(databaseValue: String?): ArrayList<Cognitives>? {
        return if (databaseValue == null) {
            null
        } else Gson().fromJson(databaseValue, object : TypeToken<ArrayList<Cognitives>>() {}.type)
    }
}
