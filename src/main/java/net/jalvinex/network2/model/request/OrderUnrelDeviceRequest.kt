package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A device to take off an order.
 */
data class OrderUnrelDeviceRequest(var orderId: String, var did: String) : Serializable
