/*
 * Serializable request keyed by a required device id, with an access key that defaults to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class LocalStorageCalendarRequest(var deviceId: String, var accessKey: String? = null) : Serializable {
}
