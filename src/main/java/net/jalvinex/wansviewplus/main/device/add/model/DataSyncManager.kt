package net.jalvinex.wansviewplus.main.device.add.model

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

/**
 * Watches a bound device until the cloud sees it online: its gateway is looked up on dev-config
 * and the gateway asked for the device's status every POLL_MS. Each answer is reported as "0"
 * (not online yet, asked again) or "1" (online, the watch ends).
 */
class DataSyncManager private constructor() {

    interface Callback {
        fun onResult(onlineStatus: String)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val api = DeviceApiUnit(MainApplication.getInstance())
    /** Bumped by each start and stop, so answers of an earlier watch are dropped. */
    private var run = 0

    fun startSync(deviceId: String, callback: Callback) {
        val current = ++run
        watching = true
        poll(current, deviceId, callback)
    }

    private fun poll(current: Int, deviceId: String, callback: Callback) {
        api.requestGatewayUrl(deviceId, object : ApiCallback<String> {
            override fun onSuccess(gatewayUrl: String?) {
                if (current != run) return
                if (TextUtils.isEmpty(gatewayUrl)) {
                    report(current, deviceId, "0", callback)
                    return
                }
                api.getDeviceInfo(gatewayUrl, listOf(deviceId), object : ApiCallback<DevicesInfosBean> {
                    override fun onSuccess(bean: DevicesInfosBean?) {
                        // The cloud marks an online device with status "2".
                        val online = bean?.infos?.firstOrNull()?.info?.base?.onlineStatus == "2"
                        report(current, deviceId, if (online) "1" else "0", callback)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        report(current, deviceId, "0", callback)
                    }
                })
            }

            override fun onFail(code: Int, msg: String?) {
                report(current, deviceId, "0", callback)
            }
        })
    }

    private fun report(current: Int, deviceId: String, status: String, callback: Callback) {
        if (current != run) return
        if (status != "0") watching = false
        callback.onResult(status)
        if (status == "0") handler.postDelayed({ if (current == run) poll(current, deviceId, callback) }, POLL_MS)
    }

    /** Ends the watch; no further result is reported. */
    fun stopSync() {
        run++
        watching = false
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val POLL_MS = 3000L

        fun create() = DataSyncManager()
    }

    interface Listener {
        fun onSyncResult(success: Boolean)
    }

    /** True while a watch runs (or one was marked pending) and the device is not seen online yet. */
    private var watching = false

    fun isRunning(): Boolean = watching

    /**
     * Waits on the running watch for this device: the listener hears once whether the cloud saw
     * it online ("1") or gave another final answer.
     */
    fun sync(deviceId: String, listener: Listener) {
        startSync(deviceId, object : Callback {
            override fun onResult(onlineStatus: String) {
                if (onlineStatus != "0") listener.onSyncResult(onlineStatus == "1")
            }
        })
    }

    /** Marks the watch as still to be run, as when the flow leaves before the device is online. */
    fun setPending(pending: Boolean) {
        watching = pending
    }
}
