/*
 * Serializable summary of one bird species' records, in which only the common name and the
 * description may be null.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * isNew is declared in the class body, so equals, hashCode and copy ignore it, and every copy
 * starts with it false.
 */
data class BirdSummary(
    val _id: String,
    val uid: String,
    val collectionId: String,
    val lang: String,
    val scientificName: String,
    val commonName: String?,
    val description: String?,
    val albumUrl: String,
    val avibaseUrl : String,
    val wikipediaUrl : String,
    val firstRecordTime: String,
    val lastRecordTime: String,
    val recordCount: Int,
    val lastRecordFeeder: LastRecordFeeder
) : Serializable {
    //custom field for new item
    var isNew: Boolean = false
}
