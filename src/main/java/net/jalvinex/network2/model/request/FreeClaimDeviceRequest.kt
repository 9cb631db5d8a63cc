/*
 * Serializable device entry with a required device id and a vendor code that stays null unless
 * passed.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FreeClaimDeviceRequest(var deviceId: String, var devVendorCode: String? = null): Serializable {
}
