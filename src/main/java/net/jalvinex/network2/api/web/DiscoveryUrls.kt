/*
 * Holds a vendor-code-to-URL map that updateFrom replaces whole, and keeps a JSON copy of it in
 * urlsJson; lookups return an empty string for a null, empty or unknown code.
 */
package net.jalvinex.network2.api.web

import org.json.JSONObject

/**
 * Stores the vendor discovery endpoints, keyed by vendor code.
 */
object DiscoveryUrls {

    @JvmField @Volatile var urlsJson = ""   // discovery map serialized as JSON
    @Volatile private var urls: Map<String, String> = emptyMap()

    @JvmStatic
    fun getUrl(vendorCode: String?): String {
        if (vendorCode.isNullOrEmpty()) return ""
        return urls[vendorCode].orEmpty()
    }

    @JvmStatic
    fun hasVendor(vendorCode: String?): Boolean {
        return !vendorCode.isNullOrEmpty() && urls.containsKey(vendorCode)
    }

    @JvmStatic
    fun updateFrom(discoveryUrls: Map<String, String>?) {
        if (discoveryUrls == null) return
        // A copy is stored, so later changes to the caller's map do not reach lookups.
        urls = HashMap(discoveryUrls)
        urlsJson = JSONObject(discoveryUrls).toString()
    }
}
