package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The plans sold for a device type in a sales region.
 */
data class PlanListExtRequest(var supportDevTypeName: String? = null, var saleRegion: Int? = null) : Serializable
