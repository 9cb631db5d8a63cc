/*
 * Converts a ScanWifiSnapshot to and from a Gson JsonObject holding timestamp, timezone, scan
 * list, optional wifiData and location, mobility status and total count. Deserializing reads every
 * field at once into a private read-only implementation. Nested objects are converted with a Gson
 * instance that is fetched once, on first use. A missing mobilityStatus becomes UNKNOWN, and a
 * missing totalWifiCount falls back to the list size. SIM status is never stored and always reads
 * back as the empty-SIM value.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.location.LocationReadable
import com.zalrobex.sdk.core.domain.controller.data.wifi.scan.ScanWifiData
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScanWifiSnapshot
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ScanWifiSnapshotSerializer: ItemSerializer<ScanWifiSnapshot> {

    private val gsonLazy = lazy { GsonFactory.instance() }

    /**
     * The cast fails unless json is a non-null JsonObject.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ScanWifiSnapshot =
        DeserializedScanWifiSnapshot(json as JsonObject, getGson())

    private class DeserializedScanWifiSnapshot(json: JsonObject, gson: Gson): ScanWifiSnapshot {
        override val mobilityStatus: MobilityStatus =
            if (json.has("mobilityStatus")) {
                MobilityStatus.fromValue(json["mobilityStatus"].asString)
            } else MobilityStatus.UNKNOWN

        // Both keys are required, because a missing key makes the lookup return null and this call
        // fails.
        override val date = WeplanDate(json["timestamp"].asLong, json["timezone"].asString)

        override val wifiData: WifiData? =  if (json.has("wifiData")) {
            gson.fromJson(json.getAsJsonObject("wifiData"), WifiData::class.java)
        } else null

        override val location: LocationReadable? = if (json.has("location")) {
            gson.fromJson(json.getAsJsonObject("location"), LocationReadable::class.java)
        } else null
        override val simConnectionStatus: SimConnectionStatus
            get() = SimConnectionStatus.DeviceEmptySimConnectionStatus

        // The anonymous TypeToken keeps the ScanWifiData element type, so Gson builds typed items
        // rather than generic maps.
        override val scanWifiList: List<ScanWifiData> =
            gson.fromJson(json.getAsJsonArray("wifiScanList"), object : TypeToken<List<ScanWifiData>>() {}.type)

        // This must stay below scanWifiList, because initializers run in order. For example, with
        // no key and 7 scanned networks, the count is 7.
        override val totalWifiCount: Int =
            if (json.has("totalWifiCount")) {
                json["totalWifiCount"].asInt
            } else {
                scanWifiList.size
            }
    }

    private fun getGson(): Gson = gsonLazy.value

    override fun serialize(src: ScanWifiSnapshot?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        // A null source gives an empty object with no keys.
        src ?: return jsonObject
        src.date.toLocalDate().let { date ->
            jsonObject.addProperty("timestamp", date.millis)
            jsonObject.addProperty("timezone", date.timezone)
        }

        jsonObject.add("wifiScanList", getGson().toJsonTree(src.scanWifiList, object : TypeToken<List<ScanWifiData>>() {}.type))

        src.wifiData?.let {
            jsonObject.add("wifiData", getGson().toJsonTree(it, WifiData::class.java))
        }

        src.location?.let {
            jsonObject.add("location", getGson().toJsonTree(it, LocationReadable::class.java))
        }

        // Stored as the value that MobilityStatus.fromValue reads back during deserialization.
        jsonObject.addProperty("mobilityStatus", src.mobilityStatus.getValue())
        jsonObject.addProperty("totalWifiCount", src.totalWifiCount)
        return jsonObject
    }
}
