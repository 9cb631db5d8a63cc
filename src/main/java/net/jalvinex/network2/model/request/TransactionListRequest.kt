/*
 * Serializable request that must carry an orderId; refresh stays false unless set.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class TransactionListRequest(
        var orderId: String,
        var refresh: Boolean = false
) : Serializable
