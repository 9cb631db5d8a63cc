package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The PayPal return or cancel of an order.
 */
data class PaypalCallbackRequest(var context: String? = null, var orderId: String? = null) : Serializable
