/*
 * Persists the temporal id settings as JSON under one preferences key and keeps the last value
 * loaded or saved in memory. getSettings returns the cache, or else the stored JSON, which it
 * caches. If neither exists it returns TemporalIdSettings.Default without caching it. saveSettings
 * sets the cache and writes to preferences on the calling thread. The Gson instance is shared by
 * all instances, built on first use, and sends the type through TemporalIdSettingsSerializer.
 */
package com.zalrobex.sdk.core.repository.identity.temporal

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.TemporalIdSettings
import com.zalrobex.weplansdk.TemporalIdSettingsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class PreferencesTemporalIdSettingsRepository(
    private val preferencesManager: PreferencesManager
) : TemporalIdSettingsRepository<TemporalIdSettings> {

    companion object {
        private const val TEMPORAL_ID_SETTINGS = "TemporalIdSettings"

        private val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeAdapter(TemporalIdSettings::class.java, TemporalIdSettingsSerializer())
                .create()
        }
        private val gson: Gson
            get() = gsonLazy.value
    }

    private var cachedSettings: TemporalIdSettings? = null

    private fun loadSettings(): TemporalIdSettings? {
        val settingsString = preferencesManager.getStringPreference(TEMPORAL_ID_SETTINGS, "")
        // An empty string means nothing is stored, and fromJson is then skipped.
        if (settingsString.isNotEmpty()) {
            return gson.fromJson(settingsString, TemporalIdSettings::class.java)
        }
        return null
    }

    override fun saveSettings(settings: TemporalIdSettings) {
        cachedSettings = settings
        gson.toJson(settings, TemporalIdSettings::class.java).run {
            preferencesManager.saveStringPreference(TEMPORAL_ID_SETTINGS, this)
        }
    }

    override fun getSettings(): TemporalIdSettings {
        return cachedSettings ?: loadSettings()?.also {
            cachedSettings = it
        } ?: TemporalIdSettings.Default
    }

    class TemporalIdSettingsSerializer : ItemSerializer<TemporalIdSettings> {
        override fun serialize(
            src: TemporalIdSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            // A null source serializes to null, and deserialize below maps a null element back to
            // null.
            if (src == null) return null
            return JsonObject().apply {
                addProperty("realAccountInfoEnabled", src.isRealAccountInfoEnabled)
                addProperty("validDays", src.validDays)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TemporalIdSettings? {

            if (json == null) return null
            // The cast to JsonObject is unchecked, so a JSON array or primitive at the root makes
            // it throw.
            return JsonTemporalIdSettings(json as JsonObject)
        }

        class JsonTemporalIdSettings(json: JsonObject) : TemporalIdSettings {
            /**
             * Each field falls back to the matching default when its key is absent. For example,
             * stored {"realAccountInfoEnabled":true} gives true and Default.validDays.
             */
            override val isRealAccountInfoEnabled: Boolean = json["realAccountInfoEnabled"]?.asBoolean
                ?: TemporalIdSettings.Default.isRealAccountInfoEnabled
            override val validDays: Int = json["validDays"]?.asInt
                ?: TemporalIdSettings.Default.validDays

        }
    }
}
