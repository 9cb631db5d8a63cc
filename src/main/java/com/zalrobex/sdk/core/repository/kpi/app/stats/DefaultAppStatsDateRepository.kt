/*
 * Persists two separate values in preferences, each as JSON under its own key with its own memory
 * cache. One is the four app stats dates (data daily, usage daily, weekly and monthly) and the
 * other is the app stats settings. Reads go to the cache, then the stored JSON, then a default
 * that is not cached. Saves write preferences first and then replace the cache. One Gson is shared
 * by all instances, built on first use, and has an adapter for each interface type; the
 * JSON-backed objects it returns parse each field only when it is first asked for.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppStatsDateRepository
import com.zalrobex.weplansdk.AppStatsSettings
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class DefaultAppStatsDateRepository(
    private val preferencesManager: PreferencesManager
) : AppStatsDateRepository {

    companion object {
        private const val APP_STATS_SENT_DATES = "AppStatsSentDates"
        private const val APP_STATS_REMOTE_SETTINGS = "AppStatsRemoteSettings"

        private val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeAdapter(AppStatsDateSource::class.java, AppStatsDateSerializer())
                .registerTypeAdapter(AppStatsSettings::class.java, AppStatsSettingsSerializer())
                .create()
        }
        private val gson: Gson
            get() = gsonLazy.value
    }

    /**
     * Used when no dates are stored: all four getters give a WeplanDate built from 0 millis.
     */
    object DefaultAppStatsDates : AppStatsDateSource {
        override fun getDataDaily(): WeplanDate = WeplanDate(0L)
        override fun getUsageWeekly(): WeplanDate = WeplanDate(0L)
        override fun getUsageDaily(): WeplanDate = WeplanDate(0L)
        override fun getUsageMonthly(): WeplanDate = WeplanDate(0L)
    }

    /**
     * Serialization is keyed to this interface and not to AppStatsDates, so dates being saved and
     * dates read back as JsonAppStatsDates go through the same adapter.
     */
    interface AppStatsDateSource {
        fun getDataDaily(): WeplanDate
        fun getUsageWeekly(): WeplanDate
        fun getUsageDaily(): WeplanDate
        fun getUsageMonthly(): WeplanDate
    }

    private fun loadDates(): AppStatsDateSource? {
        val settingsString = preferencesManager.getStringPreference(APP_STATS_SENT_DATES, "")
        if (settingsString.isNotEmpty()) {
            return gson.fromJson(settingsString, AppStatsDateSource::class.java)
        }

        return null
    }

    private var cachedDates: AppStatsDateSource? = null
    /**
     * Computed on each access. A stored value is cached once read, but the default is returned
     * without caching, so preferences are read again until saveDates runs.
     */
    private val dates: AppStatsDateSource
        get() = cachedDates ?: loadDates()?.also {
            cachedDates = it
        } ?: DefaultAppStatsDates


    private fun loadSettings(): AppStatsSettings? {
        val settingsString = preferencesManager.getStringPreference(APP_STATS_REMOTE_SETTINGS, "")
        if (settingsString.isNotEmpty()) {
            return gson.fromJson(settingsString, AppStatsSettings::class.java)
        }
        return null
    }

    private var cachedSettings: AppStatsSettings? = null

    override fun saveDates(
        dataDaily: WeplanDate,
        usageDaily: WeplanDate,
        usageWeekly: WeplanDate,
        usageMonthly: WeplanDate
    ) {
        // Arguments are passed by position in AppStatsDates' constructor order (data daily, usage
        // daily, weekly, monthly), which matches this method's parameters.
        val dates = AppStatsDates(dataDaily, usageDaily, usageWeekly, usageMonthly)
        // The cache is set only after the write, so if serializing throws, the previous cached
        // dates stay in place.
        gson.toJson(dates, AppStatsDateSource::class.java)?.run {
            preferencesManager.saveStringPreference(APP_STATS_SENT_DATES, this)
        }
        cachedDates = dates
    }

    override fun getDataDaily(): WeplanDate = dates.getDataDaily()

    override fun getUsageWeekly(): WeplanDate = dates.getUsageWeekly()

    override fun getUsageMonthly(): WeplanDate = dates.getUsageMonthly()

    override fun getUsageDaily(): WeplanDate = dates.getUsageDaily()

    /**
     * Same lookup as dates: the cache, then stored JSON (cached once read), else
     * AppStatsSettings.Default, which is not cached.
     */
    override fun getSettings(): AppStatsSettings = cachedSettings ?: loadSettings()?.also {
        cachedSettings = it
    } ?: AppStatsSettings.Default

    override fun saveSettings(settings: AppStatsSettings) {
        gson.toJson(settings, AppStatsSettings::class.java)?.run {
            preferencesManager.saveStringPreference(APP_STATS_REMOTE_SETTINGS, this)
        }
        cachedSettings = settings
    }

    class AppStatsDates(
        private val dataDaily: WeplanDate,
        private val usageDaily: WeplanDate,
        private val usageWeekly: WeplanDate,
        private val usageMonthly: WeplanDate
    ) : AppStatsDateSource {
        override fun getDataDaily(): WeplanDate = dataDaily
        override fun getUsageWeekly(): WeplanDate = usageWeekly
        override fun getUsageDaily(): WeplanDate = usageDaily
        override fun getUsageMonthly(): WeplanDate = usageMonthly

    }

    class AppStatsSettingsSerializer : JsonSerializer<AppStatsSettings>, JsonDeserializer<AppStatsSettings> {
        class JsonAppStatsSettings(json: JsonObject) : AppStatsSettings {

            /**
             * Each field is read from the JSON object on its first call and then kept. A missing
             * key throws only at that call, not when the object is built.
             */
            private val fineGrainedLazy = lazy { json.get("fineGrained").asBoolean }
            override fun shouldGetFineGrainData(): Boolean = fineGrainedLazy.value

            private val dataMaxDaysLazy = lazy { json.get("dataMaxDays").asInt }
            override fun getDataMaxDays(): Int = dataMaxDaysLazy.value

            private val usageMaxDaysLazy = lazy { json.get("usageMaxDays").asInt }
            override fun getUsageMaxDays(): Int = usageMaxDaysLazy.value

            private val usageMaxWeeksLazy = lazy { json.get("usageMaxWeeks").asInt }
            override fun getUsageMaxWeeks(): Int = usageMaxWeeksLazy.value

            private val usageMaxMonthsLazy = lazy { json.get("usageMaxMonths").asInt }
            override fun getUsageMaxMonths(): Int = usageMaxMonthsLazy.value
        }

        /**
         * Writes the five values under fixed keys that JsonAppStatsSettings reads back by the same
         * names. A null source gives null.
         */
        override fun serialize(src: AppStatsSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            if (src == null) {
                return null
            }

            return JsonObject().apply {
                addProperty("fineGrained", src.shouldGetFineGrainData())
                addProperty("dataMaxDays", src.getDataMaxDays())
                addProperty("usageMaxDays", src.getUsageMaxDays())
                addProperty("usageMaxWeeks", src.getUsageMaxWeeks())
                addProperty("usageMaxMonths", src.getUsageMaxMonths())
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AppStatsSettings? {
            // A null element gives null through the safe call; an element that is not an object
            // makes the cast throw.
            return (json as JsonObject?)?.run {
                JsonAppStatsSettings(this)
            }
        }
    }

    internal class AppStatsDateSerializer : JsonSerializer<AppStatsDateSource>, JsonDeserializer<AppStatsDateSource> {
        class JsonAppStatsDates(json: JsonObject) : AppStatsDateSource {

            /**
             * Dates are stored as the millis long. For example, a dataDaily with millis 1000 is
             * written as "dataDaily":1000 and read back, on first call, as WeplanDate(1000).
             */
            private val dataDailyLazy = lazy { WeplanDate(json.get("dataDaily").asLong) }
            override fun getDataDaily(): WeplanDate = dataDailyLazy.value

            private val usageDailyLazy = lazy { WeplanDate(json.get("usageDaily").asLong) }
            override fun getUsageDaily(): WeplanDate = usageDailyLazy.value

            private val usageWeeklyLazy = lazy { WeplanDate(json.get("usageWeekly").asLong) }
            override fun getUsageWeekly(): WeplanDate = usageWeeklyLazy.value

            private val usageMonthlyLazy = lazy { WeplanDate(json.get("usageMonthly").asLong) }
            override fun getUsageMonthly(): WeplanDate = usageMonthlyLazy.value

        }

        override fun serialize(src: AppStatsDateSource?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            if (src == null) {
                return null
            }

            return JsonObject().apply {
                // These key names must match the strings JsonAppStatsDates looks up, or reading
                // the dates back fails at the first getter call.
                addProperty("dataDaily", src.getDataDaily().millis)
                addProperty("usageDaily", src.getUsageDaily().millis)
                addProperty("usageWeekly", src.getUsageWeekly().millis)
                addProperty("usageMonthly", src.getUsageMonthly().millis)
            }
        }

        /**
         * Null handling is the same as in the settings adapter: null in gives null out, and a root
         * that is not an object makes the cast throw.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AppStatsDateSource? {
            return (json as JsonObject?)?.run {
                JsonAppStatsDates(this)
            }
        }
    }

}
