/*
 * Stores the trigger settings as a JSON string under one preferences key, keeps the last value
 * read or saved in a memory cache, and tells registered listeners when settings change.
 * getSettings checks the cache first, then the stored JSON, and falls back to
 * DefaultTriggerSettings, which turns both triggers on. saveSettings updates the cache under the
 * repository's lock, writes the JSON in a background task and calls the listeners on the calling
 * thread. TriggerSettingsSerializer is registered in the lazy Gson instance and maps the two flags
 * to and from the keys scanWifi and badAccuracy.
 */
package com.zalrobex.sdk.core.repository.controller.event.settings

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.weplansdk.EventConfigurationRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.TriggerSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class EventConfigurationDataRepository(private val preferencesManager: PreferencesManager) : EventConfigurationRepository {
    class TriggerSettingsSerializer : JsonSerializer<TriggerSettings>, JsonDeserializer<TriggerSettings> {
        override fun serialize(src: TriggerSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            val jsonObject = JsonObject()

            // A null source gives an empty JSON object, not JSON null.
            if (src == null) {
                return jsonObject
            }

            jsonObject.addProperty("scanWifi", src.isScanWifiTriggerAvailable())
            jsonObject.addProperty("badAccuracy", src.isBadAccuracyTriggerAvailable())

            return jsonObject
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TriggerSettings {
            // The element is cast to JsonObject without a check. Both keys are read at once in
            // JsonTriggerSettings' property initializers, so they must be present: for a missing
            // key get returns null and asBoolean throws.
            return (json as JsonObject).run { JsonTriggerSettings(this) }
        }

        class JsonTriggerSettings(jsonObject: JsonObject) : TriggerSettings {
            private val scanWifi = jsonObject.get("scanWifi").asBoolean
            private val badAccuracy = jsonObject.get("badAccuracy").asBoolean

            override fun isScanWifiTriggerAvailable(): Boolean {
                return scanWifi
            }

            override fun isBadAccuracyTriggerAvailable(): Boolean {
                return badAccuracy
            }

        }

        companion object
    }
    object DefaultTriggerSettings : TriggerSettings {
        override fun isScanWifiTriggerAvailable(): Boolean {
            return true
        }

        override fun isBadAccuracyTriggerAvailable(): Boolean {
            return true
        }

    }

    companion object {
        private const val TRIGGER_SETTINGS = "TriggerSettings"
    }

    /**
     * Holds the callbacks registered through addListener; saveSettings calls each one with the new
     * settings.
     */
    private val listeners: MutableList<(TriggerSettings) -> Unit> = mutableListOf()
    private var cachedSettings: TriggerSettings? = null

    private val gson: Gson by lazy {
        GsonBuilder()
                .registerTypeAdapter(TriggerSettings::class.java, TriggerSettingsSerializer())
                .create()
    }

    init {
        // Load the settings in the background so the cache is filled early
        doAsync {
            getSettings()
        }
    }

    override fun saveSettings(settings: TriggerSettings) {
        // The lock is the repository itself, the same lock getSettings holds, so a save never
        // interleaves with a cache fill from preferences.
        synchronized(this) {
            this.cachedSettings = settings
        }
        // The write runs in the background, so the cache and the listeners see the new value
        // before it is stored, and a getSettings in between still returns it from the cache.
        doAsync {
            gson.toJson(settings, TriggerSettings::class.java).run {
                preferencesManager.saveStringPreference(TRIGGER_SETTINGS, this)
            }
        }

        listeners.forEach { it.invoke(settings) }
    }

    fun getSettings(): TriggerSettings {
        synchronized(this) {
            // Order is cache, then stored JSON (cached once read), then the defaults. The defaults
            // are not cached, so preferences are read again on each call until something is
            // stored.
            return cachedSettings ?: readSettings(preferencesManager)?.also { cachedSettings = it } ?: DefaultTriggerSettings
        }
    }

    override fun addListener(listener: (TriggerSettings) -> Unit) {
        // The settings are read off the calling thread. Then, on the UI thread, the listener is
        // added and called at once with the current value.
        doAsync {
            getSettings().run {
                uiThread {
                    listeners.add(listener)
                    listener(this)
                }
            }
        }
    }

    private fun readSettings(preferences: PreferencesManager): TriggerSettings? {
        // An empty string is the default for a missing key, so an absent key and an empty stored
        // value both give null.
        val triggerSettingsJson = preferences.getStringPreference(TRIGGER_SETTINGS, "")

        if (triggerSettingsJson.isNotEmpty()) {
            return gson.fromJson(triggerSettingsJson, TriggerSettings::class.java)
        }

        return null
    }
}
