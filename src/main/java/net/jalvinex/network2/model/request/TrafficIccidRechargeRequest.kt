/*
 * Serializable request that must carry an iccid; email and deviceId default to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class TrafficIccidRechargeRequest(
        var iccid: String,
        var email: String? = null,
        var deviceId: String? = null
) : Serializable
