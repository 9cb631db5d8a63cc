package net.jalvinex.wansviewplus.main.device.add

/** A bound device whose network the add flow is opened to change (AddDeviceNavigationActivity.startNetworkConfig). */
interface DeviceEntry {
    fun isOnline(): Boolean
    /** "ETH" or "WIFI": how the device is connected now. */
    fun getNetworkType(): String?
    fun hasWifiConfig(): Boolean
    fun getDeviceId(): String
    fun isChildDevice(): Boolean
}
