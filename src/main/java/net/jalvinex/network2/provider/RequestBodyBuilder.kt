package net.jalvinex.network2.provider

import net.jalvinex.network2.bootstrap.Network2
import net.jalvinex.network2.model.RequestEnvelope

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject


/**
 * Builds RequestBody from JSONObject body using configured IRequestMetaProvider.
 */
object RequestBodyBuilder {
    /**
     * Parsed once and shared by every body this object builds.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    @JvmOverloads
    fun buildRequestBody(
        data: JSONObject,
        deviceId: String? = null,
        deviceType: Int? = null,
        appVendorCode: String? = null
    ): RequestBody {
        val envelope: RequestEnvelope? =
            build(
                data,
                deviceId,
                deviceType,
                appVendorCode)
        // build throws IllegalStateException when no meta provider is configured.
        val payload = envelope!!.toJsonString()
        return payload.toRequestBody(jsonMediaType)
    }

    /**
     * Build a request envelope with meta and body using configured IRequestMetaProvider.
     */
    fun build(
        data: JSONObject,
        deviceId: String?,
        deviceType: Int?,
        appVendorCode: String?
    ): RequestEnvelope? {
        val metaProvider = Network2.requireConfig().metaProvider
        return if (metaProvider != null) {
            // Copies the JSON so the put calls below never change the caller's object.
            val sub = JSONObject(data.toString())
            if (appVendorCode != null) {
                sub.put("appVendorCode", appVendorCode)
            }
            if (deviceType != null) {
                sub.put("appVendorCode", appVendorCode ?: metaProvider.appVendorCode)
            }
            val meta = metaProvider.buildMeta(deviceId, deviceType)
            return RequestEnvelope(meta, sub)
        } else {
            error("IRequestMetaProvider is required for building request body")
            null
        }
    }

    /**
     * Build RequestBody directly from raw JSON string (for cases that don't need Meta).
     */
    fun rawJson(json: String): RequestBody {
        // Sent as given, with no envelope or meta added.
        return json.toRequestBody(jsonMediaType)
    }
}
