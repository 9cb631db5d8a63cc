/*
 * Serializable request holding a required claim id and an optional OrderRelDeviceInfo that is null
 * unless given.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FreeClaimConfirmRequest(var claimId: String,  var device: OrderRelDeviceInfo? = null) : Serializable {
}
