/*
 * Describes a speed-test server by a display name, a base address and paths for ping, download and
 * upload. It includes a fixed default point and reads or writes a point as JSON through one shared
 * serializer.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.server

import com.zalrobex.weplansdk.Serializer
import com.google.gson.reflect.TypeToken

interface TestPoint {
    val name: String
    val server: String
    val pingURL: String
    val downloadUrl: String
    val uploadUrl: String

    /**
     * Uses the companion's serializer, which is created on first use.
     */
    fun toJsonString(): String = getSerializer().toJson(this)

    /**
     * Fixed values that can be used when no other point is at hand.
     */
    object DefaultTestPoint : TestPoint {
        override val name: String
            get() = "[Default] Nuremberg, Germany (2) (Hetzner)"
        override val server: String
            get() = "https://de4.backend.librespeed.org/"
        override val pingURL: String
            get() = "empty.php"
        override val downloadUrl: String
            get() = "garbage.php"
        override val uploadUrl: String
            get() = "empty.php"
    }

    companion object {
        private val serializer: Lazy<Serializer<TestPoint>> =
            lazy { TestPointSerializerFactory.create() }

        private val listType = object : TypeToken<List<TestPoint>>() {}

        private fun getSerializer() = serializer.value

        fun fromJson(json: String?): TestPoint? {
            // A null string yields null, with no parsing attempted.
            return json?.let { getSerializer().fromJson(it) }
        }
    }
}
