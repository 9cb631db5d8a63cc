package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The records of one bird species, newest before cts.
 */
data class BirdRecordsRequest(var scientificName: String, var cts: Int? = null) : Serializable
