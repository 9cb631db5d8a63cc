/*
 * Read-only record whose fields are all required and non-null: ids, scientificName, Feeder, media
 * URLs, ctime text, cts and ats.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdRecord(
    val _id: String,
    val collectionId: String,
    val scientificName: String,
    val feeder: Feeder,
    val imageUrl: String,
    val videoUrl: String,
    val ctime: String,
    val cts: Long,
    val ats: Long
): Serializable
