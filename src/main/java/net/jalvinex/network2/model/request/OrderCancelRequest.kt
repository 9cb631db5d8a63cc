package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * One order to cancel or remove.
 */
data class OrderCancelRequest(var orderId: String) : Serializable
