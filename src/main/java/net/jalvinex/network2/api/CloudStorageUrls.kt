package net.jalvinex.network2.api

/**
 * Store portal endpoints: plainPath under /v1, prefixedPath under /v2.
 */
object CloudStorageUrls {

    @JvmStatic
    fun plainPath(path: String): String = UrlBuilder.joinUrl(ApiUrlRegistry.storPortalUrl(), "/v1$path")

    @JvmStatic
    fun prefixedPath(path: String): String = UrlBuilder.joinUrl(ApiUrlRegistry.storPortalUrl(), "/v2$path")

    @JvmStatic fun requestBuyPath(): String = prefixedPath("/order-reqnew")
    @JvmStatic fun requestBuyCnPath(): String = plainPath("/order-reqnew-chn")
    @JvmStatic fun requestBuyCnAliPath(): String = plainPath("/order-reqnew-chn-ali")
    @JvmStatic fun requestBuyCnTrialPath(): String = plainPath("/trial-order-reqnew-chn")
    @JvmStatic fun cancelOrderPath(): String = prefixedPath("/order-cancel")
    @JvmStatic fun removeOrderPath(): String = plainPath("/order-remove")
    @JvmStatic fun paypalReturnPath(): String = prefixedPath("/paypal-return")
    @JvmStatic fun paypalCancelPath(): String = prefixedPath("/paypal-cancel")
    @JvmStatic fun orderRelDevicePath(): String = plainPath("/order-rel-device")
    @JvmStatic fun orderUnrelDevicePath(): String = plainPath("/order-unrel-device")
    @JvmStatic fun transactionListPath(): String = plainPath("/transaction-list")
    @JvmStatic fun freeClaimPath(): String = plainPath("/free-claim")
    @JvmStatic fun freeClaimConfirmPath(): String = plainPath("/free-claim-confirm")
    @JvmStatic fun trafficIccidRechargePath(): String = plainPath("/traffic-iccid-recharge")
}
