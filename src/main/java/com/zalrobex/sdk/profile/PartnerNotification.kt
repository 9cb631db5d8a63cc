/*
 * Partner notification modes, each tied to its serialized string; get maps any unknown string to
 * None.
 */
package com.zalrobex.sdk.profile

enum class PartnerNotification(val serialization: String) {
    None("none"),
    Start("start"),
    Background("background"),
    Coverage("coverage"),
    Throughput("throughput");

    companion object {
        fun get(value: String): PartnerNotification {
            return values().find { it.serialization == value } ?: None
        }
    }
}
