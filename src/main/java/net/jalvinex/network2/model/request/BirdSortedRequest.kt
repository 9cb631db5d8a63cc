package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Records moved from one species to another.
 */
data class BirdSortedRequest(var newScientificName: String? = null,
                             var oriScientificName: String? = null,
                             var records: List<BirdSortedRecordItem>? = null) : Serializable
