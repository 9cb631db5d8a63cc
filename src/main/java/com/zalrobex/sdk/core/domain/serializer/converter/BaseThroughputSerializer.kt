/*
 * Gson converter for BaseThroughput that stores one boolean under "saveBytesHistogram". Reading
 * wraps the object in JsonBaseThroughput, which takes the flag once at construction. A null input
 * gives null in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BaseThroughput
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class BaseThroughputSerializer : ItemSerializer<BaseThroughput> {

    companion object

    override fun serialize(
        src: BaseThroughput?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if(src == null) return null
        val json = JsonObject()
        json.addProperty("saveBytesHistogram", src.saveBytesHistogram())
        return json
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseThroughput? {
        if(json == null) return null
        // The input must be a JSON object, or the cast throws.
        return JsonBaseThroughput(json as JsonObject)
    }

    class JsonBaseThroughput(json: JsonObject) : BaseThroughput {
        /**
         * Unlike the other converters, this read has no fallback, so the key is expected in every
         * stored object.
         */
        private val saveBytesHistogram: Boolean =
            json.get("saveBytesHistogram").asBoolean

        override fun saveBytesHistogram(): Boolean = saveBytesHistogram

    }
}
