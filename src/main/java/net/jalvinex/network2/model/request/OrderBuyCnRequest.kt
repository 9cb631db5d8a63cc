package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A new order for a plan in the China store.
 */
data class OrderBuyCnRequest(var sku: String? = null,
                             var payMode: String? = null,
                             var product: Map<String, Any?>? = null,
                             var pricePolicy: Map<String, Any?>? = null,
                             var buyer: Map<String, Any?>? = null) : Serializable
