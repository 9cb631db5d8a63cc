/*
 * Gson converter for CallDimension. It writes the date as its millis value, the call status as its
 * int value and the cell as a nested JSON tree. A shared Gson created by GsonFactory for Cell
 * handles the cell in both directions. Reading wraps the object in JsonCallDimension, which fills
 * absent keys from Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallDimension
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CallDimensionSerializer : ItemSerializer<CallDimension> {

    companion object {
        /**
         * Built once on first use and shared by every converter instance and every
         * JsonCallDimension.
         */
        private val gsonProvider: Lazy<Gson> = lazy {
            GsonFactory.create(
                listOf(Cell::class.java)
            )
        }

        private fun getGson(): Gson = gsonProvider.value
    }

    override fun serialize(src: CallDimension?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null
        val json = JsonObject()
        json.addProperty("date", src.date.millis)
        json.addProperty("call_status", src.callStatus.value)
        // The cell is written with the declared type Cell, so the GsonFactory Gson handles it
        // whatever its runtime class.
        json.add("cell", getGson().toJsonTree(src.cell(), Cell::class.java))
        return json
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CallDimension? {
        if (json == null) return null
        return JsonCallDimension(json as JsonObject)
    }

    class JsonCallDimension(json: JsonObject): CallDimension {

        /**
         * The date is rebuilt from the stored millis, so a value written from date.millis reads
         * back as the same instant.
         */
        override val date: WeplanDate = json.get("date")?.asLong?.let { WeplanDate(it) } ?: Default.date
        override val callStatus: CallStatus = json.get("call_status")?.asInt?.let { CallStatus.fromValue(it) } ?: Default.callStatus

        private val cell: Cell<CellIdentity, CellSignalStrength> =
            json.get("cell")?.asJsonObject?.let { getGson().fromJson(it, Cell::class.java) as Cell<CellIdentity, CellSignalStrength> } ?: Default.cell()

        override fun cell(): Cell<CellIdentity, CellSignalStrength> = cell
    }
}
