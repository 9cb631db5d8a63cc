/*
 * Device record that needs only deviceId and deviceType; conStatus defaults to 1, conType to 0,
 * flags to false and texts to empty.
 */
package net.jalvinex.wansviewplus.support.core.bean

data class CmdDeviceInfoBean(
    val deviceId: String,
    val deviceType: Int,
    val conStatus: Int = 1,
    val conType: Int = 0,
    val is4g: Boolean = false,
    val aliasName: String = "",
    val prodName: String = "",
    val vendorCode: String = "",
    val isCloudInService: Boolean = false,
    val isBirdDevice: Boolean = false,
    val orderId: String = "",
)
