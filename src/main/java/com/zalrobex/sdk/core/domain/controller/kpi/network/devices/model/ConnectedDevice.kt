/*
 * Describes a device by its IP address and converts lists of devices to and from JSON. A
 * serializer from its factory is created on first use and shared by both conversions.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.network.devices.model

import com.zalrobex.weplansdk.Serializer
import com.google.gson.reflect.TypeToken
import java.util.Collections

interface ConnectedDevice {
    val ip: String

    fun toJson(): String

    companion object {
        private val serializer: Lazy<Serializer<ConnectedDevice>> =
            lazy { ConnectedDeviceSerializerFactory.create() }

        private val listType = object : TypeToken<List<ConnectedDevice>>() {}

        fun fromJson(json: String?): List<ConnectedDevice> {
            // A null string yields an empty list rather than null.
            return json?.let { getSerializer().fromJson(it, listType) } ?: Collections.emptyList()
        }

        private fun getSerializer() = serializer.value

        fun toJson(deviceList: List<ConnectedDevice>): String? {
            return getSerializer().toJson(deviceList, listType)
        }
    }
}
