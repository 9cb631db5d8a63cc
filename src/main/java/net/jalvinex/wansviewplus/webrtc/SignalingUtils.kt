/*
 * Wraps the HTTP signaling steps that set up a WebRTC session with a camera. Each suspend function
 * looks the device up in the application's device cache, switches to Dispatchers.IO, posts a JSON
 * body built by ApiConfig.buildRequestBody to one of the device's URLs, and parses the reply with
 * Gson into a ResponseBean. fetchIceInfos asks the gateway for session setup data, setRtcPrepare
 * sends the local SDP offer, and fetchRemoteSdp asks for the remote configuration by session id,
 * such as one generated on the wakeup path. A missing device, an empty URL or an unsuccessful
 * reply gives null instead of a result.
 */
package net.jalvinex.wansviewplus.webrtc

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.RtcConfig
import net.jalvinex.network2.model.bean.RtcInit
import net.jalvinex.network2.model.bean.RtcPrepare
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import android.util.Base64
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.connect.LinkManager

/**
 * A device missing from the cache yields a null gatewayUrl through the safe call, so
 * TextUtils.isEmpty sends both cases to the null branch without a request.
 */
suspend fun fetchIceInfos(deviceId: String): RtcInit? {
    return withContext(Dispatchers.IO) {
        val device = MainApplication.getInstance().deviceCache[deviceId]
        val iceUrl = device?.gatewayUrl
        if (TextUtils.isEmpty(iceUrl)) {
            null
        } else {
            val jsonObject = JSONObject()
            try {
                // The body carries only the action; ApiConfig.buildRequestBody adds whatever else
                // it derives from deviceId.
                jsonObject.put("action", "new")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val response: Response = RepoHttp.request("$iceUrl/v1/rtc-init").tag("Signaling").body(
                ApiConfig.buildRequestBody(jsonObject, deviceId)
            ).execute()
            // The anonymous TypeToken keeps the generic argument RtcInit, which plain class
            // literals lose to erasure; use closes the response once parsing ends.
            val result = response.use { Gson().fromJson<ResponseBean<RtcInit>>(
                JsonReader(response.body?.charStream()),
                object : TypeToken<ResponseBean<RtcInit>>() {}.type
            ) }
            // A parsed reply that is not marked successful yields null, so callers cannot tell a
            // refusal from a missing URL.
            if (result.isSuccess) {
                result.result
            } else {
                null
            }
        }
    }
}

suspend fun fetchRemoteSdp(deviceId: String, sessionId: String): RtcConfig? {
    return withContext(Dispatchers.IO) {
        val device = MainApplication.getInstance().deviceCache[deviceId]
        if (device == null) null else {
            // Battery cameras are asked through appKeepAliveUrl and all others through gatewayUrl;
            // a battery camera with an empty keep-alive URL returns null even when its gateway URL
            // is set.
            val remoteSdpUrl = if (device.isBatteryCamera) device.appKeepAliveUrl else device.gatewayUrl
            if (TextUtils.isEmpty(remoteSdpUrl)) {
                null
            } else {
                val jsonObject = JSONObject()
                try {
                    // The request identifies the session plus the device's id, mode and vendor
                    // code.
                    jsonObject.put("sessionId", sessionId)
                    jsonObject.put("deviceId", deviceId)
                    jsonObject.put("deviceMode", device.deviceMode)
                    jsonObject.put("vendorCode", device.vendorCode)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val response: Response = RepoHttp.request("$remoteSdpUrl/v1/rtc-config").tag("Signaling").body(
                    ApiConfig.buildRequestBody(jsonObject, deviceId)
                ).execute()
                // Same parsing pattern as fetchIceInfos, closing the response after reading it as
                // a ResponseBean of RtcConfig.
                val result = response.use { Gson().fromJson<ResponseBean<RtcConfig>>(
                    JsonReader(response.body!!.charStream()),
                    object : TypeToken<ResponseBean<RtcConfig>>() {}.type
                ) }
                if (result.isSuccess) {
                    result.result
                } else {
                    null
                }
            }
        }
    }
}

/**
 * Builds a 10-character id from a URL-safe alphabet, discarding masked random bytes
 * that fall outside the alphabet.
 */
fun generateRandomId(seed: String): String {
    val length = 10
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-".toCharArray()
    // With the 64-character alphabet, floor(log2(63)) is 5, 2 shl 5 is 64, so the mask is 63.
    val mask = (2 shl Math.floor(Math.log((chars.size - 1).toDouble()) / Math.log(2.0)).toInt()) - 1
    // ceil(63 * 1.6 * 10 / 64) = ceil(15.75) gives 16 random bytes per draw.
    val rbgLength = Math.ceil(mask * 1.6 * length / chars.size).toInt()
    val output = StringBuilder(length)
    val rng = SecureRandom()
    val bytes = ByteArray(rbgLength)
    while (true) {
        if (output.length >= length) {
            break
        }
        // The outer loop redraws a fresh batch only while fewer than ten characters have been
        // collected.
        rng.nextBytes(bytes)
        var i = 0
        while (i < rbgLength && output.length < length) {
            // Masking keeps the low six bits, 0 to 63, which is always below 64, so here each of
            // the first ten bytes is kept and a single draw fills the id.
            val rnd: Int = bytes[i].toInt() and 0xff and mask
            if (rnd < chars.size) {
                output.append(chars[rnd])
            }
            i++
        }
    }
    return output.toString()
}

/**
 * LinkManager.needsWakeup picks between two ways of delivering the local SDP, and each returns
 * null when its URL is empty.
 */
suspend fun setRtcPrepare(deviceId: String, sdp: String): RtcPrepare? {
    return withContext(Dispatchers.IO) {
        // Filled and sent only on the gateway branch below.
        val wakeupJSONObject = JSONObject()

        val device = MainApplication.getInstance().deviceCache[deviceId]
        var sessionId: String? = null
        if (device == null) null else {
            val jsonObject = JSONObject()
            // On the wakeup path the session id is made locally, the offer is nested inside a
            // wakeup-rtc command, and the reply body is closed unread.
            if (LinkManager.needsWakeup(device)) {
                val remoteSdpUrl = device.appKeepAliveUrl
                if (TextUtils.isEmpty(remoteSdpUrl)) {
                    return@withContext null
                } else {
                    sessionId = generateRandomId(deviceId)
                    try {
                        jsonObject.put("deviceId", deviceId)
                        jsonObject.put("deviceMode", device.deviceMode)
                        jsonObject.put("vendorCode", device.vendorCode)
                        jsonObject.put("timeZone", device.timeConfig.tzName)
                        jsonObject.put("cmd", "wakeup-rtc")
                        val rtcPrepareJSON = JSONObject()
                        rtcPrepareJSON.put("session_id", sessionId)
                        rtcPrepareJSON.put("client", "app")
                        rtcPrepareJSON.put("sdp_encode", "base64")
                        // NO_WRAP keeps the Base64 SDP on one line, matching the declared
                        // sdp_encode of base64.
                        rtcPrepareJSON.put("sdp", Base64.encodeToString(sdp.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
                        jsonObject.put("rtcPrepare", rtcPrepareJSON)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    RepoHttp.request("$remoteSdpUrl${"/v1/wakeup"}").tag("Signaling")
                        .body(ApiConfig.buildRequestBody(jsonObject, deviceId)).execute().close()
                    // The result holds only the locally generated session id and does not depend
                    // on what the keep-alive server answered.
                    RtcPrepare(sessionId)
                }
            } else {
                // Devices that need no wakeup get a plain offer of type and Base64 SDP at
                // rtc-prepare, and the server's RtcPrepare is returned only on success.
                val gatewayUrl = device.gatewayUrl
                if (TextUtils.isEmpty(gatewayUrl)) {
                    return@withContext null
                } else {
                    try {
                        wakeupJSONObject.put("type", "offer")
                        wakeupJSONObject.put("sdp", Base64.encodeToString(sdp.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val response: Response =
                        RepoHttp.request("$gatewayUrl/v1/rtc-prepare").tag("Signaling")
                            .body(
                                ApiConfig.buildRequestBody(
                                    wakeupJSONObject,
                                    deviceId
                                )
                            ).execute()
                    val result = response.use { Gson().fromJson<ResponseBean<RtcPrepare>>(
                        JsonReader(response.body!!.charStream()),
                        object : TypeToken<ResponseBean<RtcPrepare>>() {}.type
                    ) }
                    if (result.isSuccess) {
                        result.result
                    } else {
                        null
                    }
                }
            }
        }
    }
}
