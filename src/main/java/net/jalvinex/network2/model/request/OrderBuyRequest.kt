package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A new order for a plan, paid through PayPal; product, price policy and buyer as the store sends them.
 */
data class OrderBuyRequest(var sku: String? = null,
                           var payMode: String? = null,
                           var trialDays: Int? = null,
                           var product: Map<String, Any?>? = null,
                           var pricePolicy: Map<String, Any?>? = null,
                           var buyer: Map<String, Any?>? = null) : Serializable
