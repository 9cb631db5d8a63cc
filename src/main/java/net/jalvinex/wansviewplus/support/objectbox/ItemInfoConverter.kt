/*
 * Lets ObjectBox keep an ArrayList of ItemInfoBean as a single JSON string written and parsed by
 * Gson, with null passed through unchanged in both directions.
 */
package net.jalvinex.wansviewplus.support.objectbox

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter

class ItemInfoConverter : PropertyConverter<ArrayList<ItemInfoBean>?, String?> {
    /**
     * An empty list is stored as "[]", not as null.
     */
    override fun convertToDatabaseValue(entityProperty: ArrayList<ItemInfoBean>?): String? {
        return if (entityProperty == null) {
            null
        } else Gson().toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): ArrayList<ItemInfoBean>? {
        return if (databaseValue == null) {
            null
        } else Gson().fromJson(databaseValue, object : TypeToken<ArrayList<ItemInfoBean>>() {}.type)
    }
}
