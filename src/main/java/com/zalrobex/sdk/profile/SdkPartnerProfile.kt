/*
 * Constant partner profile: every getter returns a fixed value, with the default notification
 * resolved through PartnerNotification.get from its serialized name.
 */
package com.zalrobex.sdk.profile

object SdkPartnerProfile {
    val profileName: String get() = "partnersDefault"
    val isAnonymousLocalModeEnabled: Boolean get() = false
    val isLocationLessInitEnabled: Boolean get() = false
    val isCountryIsoListEnabled: Boolean get() = false
    val limitedCountryIsoList: List<String> get() = "".split(",")
    val defaultNotification: PartnerNotification get() = PartnerNotification.get("start")
}
