package net.jalvinex.network2.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an int sent as a number or as a numeric string ("12", "12.0"); an empty or other string
 * reads as null, which leaves the field at its default.
 */
class GsonIntTypeAdapter : TypeAdapter<Int>() {

    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Int? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> {
                val text = reader.nextString().trim()
                text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt()
            }
            JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
            else -> reader.nextDouble().toInt()
        }
    }
}
