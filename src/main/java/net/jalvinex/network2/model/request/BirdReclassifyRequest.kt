/*
 * Serializable request pairing one scientific and common name with BirdReclassifyEvent entries;
 * masterUid and planValidTsEnd are nullable but have no defaults.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class BirdReclassifyRequest(var scientificName: String,
                                 var commonName: String,
                                 var events: List<BirdReclassifyEvent>,
                                 var masterUid: String?,
                                 var planValidTsEnd: String?): Serializable  {
}
