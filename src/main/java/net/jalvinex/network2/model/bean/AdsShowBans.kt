/*
 * Mutable data holder of four nullable strings, one for each named slot.
 */
package net.jalvinex.network2.model.bean

data class AdsShowBans(
    var startup: String?,
    var banner: String?,
    var nativeFeed: String?,
    var interstitial: String?
)
