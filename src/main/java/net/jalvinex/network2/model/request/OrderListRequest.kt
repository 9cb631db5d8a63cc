package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The orders with the given states for the given device types.
 */
data class OrderListRequest(var status: List<Int>? = null, var supportDevTypes: List<Int>? = null) : Serializable
