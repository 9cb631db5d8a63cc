package net.jalvinex.wansviewplus.support.core.api

import net.jalvinex.wansviewplus.util.DeviceBrand

/**
 * Checks on the build's distribution channel and the phone's maker.
 */
object DeviceTypeCheck {
    /** The vendor channel is in use on builds that do not push through Firebase. */
    @JvmStatic
    fun isChannelEnabled(): Boolean = !ApiConfig.isUseFirebase()

    @JvmStatic
    fun isHuaweiDevice(): Boolean = DeviceBrand.brand.contains("huawei")
}
