package net.jalvinex.wansviewplus.main.device.replay

import java.util.concurrent.ConcurrentHashMap

/**
 * Counts the playlist preparations running per device: begin and end come in pairs.
 */
object ReplayTaskTracker {
    private val running = ConcurrentHashMap<String, Int>()

    fun begin(deviceId: String?) {
        deviceId ?: return
        running.merge(deviceId, 1, Int::plus)
    }

    fun end(deviceId: String?) {
        deviceId ?: return
        running.computeIfPresent(deviceId) { _, n -> if (n > 1) n - 1 else null }
    }
}
