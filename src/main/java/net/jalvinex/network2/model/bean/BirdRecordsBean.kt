/*
 * Wraps a read-only list of BirdRecord with a cts value, and neither has a default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdRecordsBean(
    val records: List<BirdRecord>,
    val cts: Long
): Serializable
