package net.jalvinex.wansviewplus.support.ad

/**
 * The ad kinds an account has turned off (the JSON PreferenceStore.adsBlocking reads); each
 * true kind is not shown.
 */
class AdsBlocking {
    var banner: Boolean = false
    var interstitial: Boolean = false
    var nativeFeed: Boolean = false
    var splash: Boolean = false
}
