/*
 * Gson converter for AlarmSettings. Serializing writes five values into a flat JSON object, and
 * reading wraps the object in JsonAlarmSettings, which fills any absent key from Default. The
 * three delay keys drop the Millis suffix that the property names carry. A null input gives null
 * in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.AlarmIntervalType
import com.zalrobex.weplansdk.AlarmSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class AlarmSettingsSerializer : ItemSerializer<AlarmSettings> {

    companion object

    override fun serialize(
        src: AlarmSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if(src == null) return null
        val json = JsonObject()
        json.addProperty("intervalAlarmMinutes", src.intervalAlarmMinutes)
        // The interval type is stored as its int value and rebuilt on reading with
        // AlarmIntervalType.fromValue.
        json.addProperty("intervalAlarmType", src.intervalAlarmType.value)
        json.addProperty("syncAlarmFirstDelay", src.syncAlarmFirstDelayMillis)
        json.addProperty("syncAlarmDefaultDelay", src.syncAlarmDefaultDelayMillis)
        json.addProperty("syncAlarmDeadline", src.syncAlarmDeadlineMillis)
        return json
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AlarmSettings? {
        if(json == null) return null
        // The input must be a JSON object. An array or primitive makes this cast throw
        // ClassCastException.
        return JsonAlarmSettings(json as JsonObject)
    }

    /**
     * All five values are read once, in the constructor. Only a key that is absent falls back to
     * Default, so a key such as "intervalAlarmMinutes" missing from old JSON becomes
     * Default.intervalAlarmMinutes.
     */
    class JsonAlarmSettings(json: JsonObject) : AlarmSettings {
        override val intervalAlarmMinutes: Int =
            json.get("intervalAlarmMinutes")?.asInt ?: Default.intervalAlarmMinutes
        /**
         * The elvis fallback to AlarmIntervalType.Default applies when the key is absent.
         */
        override val intervalAlarmType: AlarmIntervalType =
            json.get("intervalAlarmType")?.asInt?.let { AlarmIntervalType.fromValue(it) } ?: AlarmIntervalType.Default
        override val syncAlarmFirstDelayMillis: Long =
            json.get("syncAlarmFirstDelay")?.asLong ?: Default.syncAlarmFirstDelayMillis
        override val syncAlarmDefaultDelayMillis: Long =
            json.get("syncAlarmDefaultDelay")?.asLong ?: Default.syncAlarmDefaultDelayMillis
        override val syncAlarmDeadlineMillis: Long =
            json.get("syncAlarmDeadline")?.asLong ?: Default.syncAlarmDeadlineMillis
    }
}
