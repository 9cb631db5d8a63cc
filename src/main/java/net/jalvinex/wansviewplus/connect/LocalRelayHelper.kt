/*
 * Keeps at most one local relay per device id, started through Http2P2pAPI and recorded in a
 * synchronized map from id to an allocated port. The relay service is launched once, on first use
 * of the object. startRelay then inits and starts a relay for a device, getRelayPort reads its
 * port back, and the two stop methods tear it down. The "safe" stop does nothing while the
 * download database reports an active task for the device. Stop calls for ids not in the map do
 * nothing.
 */
package net.jalvinex.wansviewplus.connect

import android.util.ArrayMap
import com.p2p.Http2P2pAPI
import java.util.Collections
import net.jalvinex.wansviewplus.download.TaskDbManager
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.tools.Logger

object LocalRelayHelper {

    /** How the Java callers reach this object. */
    @JvmField
    val instance: LocalRelayHelper = this

    private val relayApi = Http2P2pAPI()

    /**
     * did to relay port
     */
    private val linksMap = Collections.synchronizedMap<String, Int>(ArrayMap<String, Int>())

    init {
        // Runs once, on first access to the object, before any startRelay or stopRelay call
        // reaches relayApi.
        relayApi.localRly_launch()
        Logger.debug("LocalRelayHelper", "localRly_launch")
    }


    fun stopRelay(did: String?) {
        did ?: return
        // Returns early when no relay was recorded for this id.
        val handleId = linksMap[did] ?: return
        Logger.debugArgs("LocalRelayHelper", "localRly_deinit", did)
        // Teardown reverses startRelay's order: stop APPT first, then deinit, then drop the map
        // entry.
        relayApi.localRly_stopAPPT(did)
        relayApi.localRly_deinit(did)
        linksMap.remove(did)
    }

    /**
     * download safe
     */
    fun stopRelaySafe(did: String?) {
        did ?: return
        linksMap[did] ?: return
        // 下载中的
        val downloading = TaskDbManager.getInstance().hasActiveTaskForDevice(did)
        if (downloading) {
            return
        }
        Logger.debugArgs("LocalRelayHelper", "localRly_deinit_safe", did)
        relayApi.localRly_stopAPPT(did)
        relayApi.localRly_deinit(did)
        linksMap.remove(did)
    }


    fun getRelayPort(did: String?): Int {
        // Returns -1 both for a null id and for an id with no relay.
        return if (did == null) -1 else linksMap[did] ?: -1
    }


    fun startRelay(did: String?): Int {
        did ?: return -1
        if (linksMap[did] != null) {
            Logger.debug("LocalRelayHelper", "localRly_init_already")
            // An existing relay returns 1, not its port.
            return 1
        }
        val deviceConnectManager = MainApplication.getInstance().cameraChannelHelper
        val relayPort = deviceConnectManager.allocateId()
        val status = relayApi.localRly_init(did, relayPort)
        relayApi.localRly_startAPPT(did)
        // The port is recorded whatever status localRly_init returned, so a later startRelay
        // returns 1 and getRelayPort reports this port.
        linksMap[did] = relayPort
        Logger.debugArgs("LocalRelayHelper", "localRly_init", status, did, relayPort)
        return status
    }
}
