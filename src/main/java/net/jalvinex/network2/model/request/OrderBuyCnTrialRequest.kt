package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A trial order for a plan in the China store.
 */
data class OrderBuyCnTrialRequest(var sku: String? = null,
                                  var trialDays: Int? = null,
                                  var buyer: Map<String, Any?>? = null) : Serializable
