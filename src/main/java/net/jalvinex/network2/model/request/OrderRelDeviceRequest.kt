package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Devices to put on an order.
 */
data class OrderRelDeviceRequest(var orderId: String, var dids: List<OrderRelDeviceInfo>? = null) : Serializable
