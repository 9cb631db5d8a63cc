/*
 * Serializable pair of a device id and an optional aclid, listed inside AlarmsSurveyRequest.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AlarmsSurveyAclid(var deviceId: String,
                             var aclid: String? = null) : Serializable {
}
