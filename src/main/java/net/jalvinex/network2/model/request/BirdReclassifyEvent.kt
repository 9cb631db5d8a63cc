/*
 * Serializable record of one event's id and ctime, listed by BirdReclassifyRequest.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class BirdReclassifyEvent(var _id: String,
                               var ctime: String): Serializable {
}
