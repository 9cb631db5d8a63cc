package net.jalvinex.wansviewplus.main.device.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Handler
import android.os.Looper

/**
 * Joins a device's own Wi-Fi hotspot (its name is the device id unless [ssid] names another) as a
 * network without internet, so the app can reach the device over it while the phone keeps its
 * other connection. The network stays requested until [stop].
 */
class NetworkConnection(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ConnectionListener? = null
    private var callback: ConnectivityManager.NetworkCallback? = null
    private var network: Network? = null
    private var timeoutMs = DEFAULT_TIMEOUT_MS

    /** The hotspot to join. */
    var ssid: String? = null

    /** The device's address on its hotspot: the hotspot network's default gateway. */
    val gatewayAddress: String?
        get() {
            val current = network ?: return null
            val routes = connectivityManager.getLinkProperties(current)?.routes ?: return null
            return routes.firstOrNull { it.isDefaultRoute && it.gateway != null }?.gateway?.hostAddress
        }

    fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    fun setTimeout(timeoutMs: Long) {
        this.timeoutMs = timeoutMs
    }

    fun getNetwork(): Network? = network

    fun connect(deviceId: String) {
        stop()
        val name = ssid?.takeIf { it.isNotEmpty() } ?: deviceId
        ssid = name
        val specifier = WifiNetworkSpecifier.Builder().setSsid(name).build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(available: Network) {
                network = available
                mainHandler.post { listener?.onConnected() }
            }

            override fun onUnavailable() {
                network = null
                mainHandler.post { listener?.onFailed() }
            }

            override fun onLost(lost: Network) {
                if (lost == network) {
                    network = null
                }
            }
        }
        callback = networkCallback
        connectivityManager.requestNetwork(request, networkCallback, timeoutMs.toInt())
    }

    /** Gives the hotspot up. */
    fun stop() {
        callback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: IllegalArgumentException) {
                // already unregistered by the system after a timeout
            }
        }
        callback = null
        network = null
    }

    /** Gives up a request that has not connected yet, as [stop]. */
    fun cancel() = stop()

    /** Gives the hotspot up and drops the listener. */
    fun release() {
        stop()
        listener = null
    }

    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager

    /** The name of the Wi-Fi the phone is on now, without its quotes; null when it is on none. */
    val currentSsid: String?
        get() {
            if (!wifiManager.isWifiEnabled) return null
            val name = wifiManager.connectionInfo?.ssid?.replace("\"", "")?.trim()
            return if (name.isNullOrEmpty() || name == "<unknown ssid>") null else name
        }

    /** True while the phone's Wi-Fi runs in the 5 GHz band (4.9 to 5.9 GHz), which cameras cannot join. */
    val isFiveGhzBand: Boolean
        get() {
            val freq = wifiManager.connectionInfo?.frequency ?: 0
            return freq > 4900 && freq < 5900
        }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 60_000L
    }
}
