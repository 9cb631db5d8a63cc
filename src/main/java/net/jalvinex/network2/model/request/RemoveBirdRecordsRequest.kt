package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Records of one species to delete.
 */
data class RemoveBirdRecordsRequest(var scientificName: String? = null, var recordIds: List<String>? = null) : Serializable
