/*
 * Serializable request with a required did and Long tsStart; masterUid defaults to null and may be
 * omitted.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class GroupFetchRequest(var did: String, var tsStart: Long, var masterUid: String? = null) : Serializable {
}
