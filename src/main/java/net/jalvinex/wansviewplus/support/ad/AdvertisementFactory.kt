package net.jalvinex.wansviewplus.support.ad

import net.jalvinex.wansviewplus.support.core.api.ApiConfig

/**
 * Gives the ad manager of the build: the YFAds one where the build carries ads, otherwise the
 * one that shows none.
 */
object AdvertisementFactory {
    @JvmStatic
    fun create(): AdvertisementBase {
        return if (ApiConfig.supportsAds()) AdvertisementManage() else NoOpAdvertisementManage()
    }
}
