package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A device an order covers, with the hosts and time zone the store needs to serve it.
 */
data class OrderRelDeviceInfo(var did: String,
                              var devGatewayUrl: String? = null,
                              var devCloudStorUrl: String? = null,
                              var devTzName: String? = null,
                              var devTzValue: String? = null,
                              var devVendorCode: String? = null) : Serializable
