package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Sharing a device with one account.
 */
data class ShareEntryRequest(var deviceId: String,
                             var receiverName: String? = null,
                             var receiverUid: String? = null,
                             var prodName: String? = null,
                             var vendorCode: String? = null) : Serializable
