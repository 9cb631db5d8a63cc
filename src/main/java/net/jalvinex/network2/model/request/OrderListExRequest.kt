package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The orders of a master account with the given states for a device type.
 */
data class OrderListExRequest(var masterUid: String? = null,
                              var status: List<Int>? = null,
                              var supportDevType: Int? = null) : Serializable
