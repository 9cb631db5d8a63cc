/*
 * Serializable request with a required device id; the access key and the dayStartTs and dayEndTs
 * Long values are nullable and default to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class LocalStorageGroupQueryRequest(var deviceId: String, var accessKey: String? = null,
                                         var dayStartTs: Long? = null, var dayEndTs: Long? = null): Serializable {
}
