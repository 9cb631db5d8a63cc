package net.jalvinex.wansviewplus.main.device.network

/** The outcome of joining a device's hotspot through [NetworkConnection], on the main thread. */
interface ConnectionListener {
    fun onConnected()
    fun onFailed()
}
