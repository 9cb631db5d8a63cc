package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * One record moved to another species.
 */
data class BirdSortedRecordItem(var did: String? = null, var recordId: String? = null) : Serializable
