package net.jalvinex.network2.provider

import org.json.JSONObject

/**
 * Supplies the "meta" object of every request (locale, time zone, app name and version, vendor
 * and country code, access token, and deviceId/deviceType when given).
 */
interface IRequestMetaProvider {

    val appVendorCode: String

    fun buildMeta(deviceId: String?, deviceType: Int?): JSONObject
}
