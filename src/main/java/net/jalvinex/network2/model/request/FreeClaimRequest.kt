/*
 * Serializable request with a required action string; username and the FreeClaimDeviceRequest list
 * both default to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FreeClaimRequest(var action: String, var username: String? = null,
                            var devices: List<FreeClaimDeviceRequest>? = null) :Serializable {
}
