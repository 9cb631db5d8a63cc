/*
 * Nests meta and data under one JSON root.
 */
package net.jalvinex.network2.model

import org.json.JSONObject

data class RequestEnvelope(
    val meta: JSONObject,
    val data: JSONObject
) {
    fun toJsonString(): String {
        val root = JSONObject().apply {
            put("meta", meta)
            put("data", data)
        }
        // Removes every backslash from the serialized text.
        return root.toString().replace("\\", "")
    }
}
