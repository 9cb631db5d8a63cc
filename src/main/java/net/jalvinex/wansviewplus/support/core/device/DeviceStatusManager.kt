package net.jalvinex.wansviewplus.support.core.device

/**
 * The status of a cached camera as the settings screens show it: 1 online, 0 offline, 3 any other
 * state (e.g. privacy mode). A camera not in the cache counts as offline.
 */
class DeviceStatusManager(private val deviceCache: DeviceCache) {

    fun getStatus(deviceId: String?): Int {
        val camera = deviceCache.get(deviceId) ?: return 0
        return when {
            camera.isOnline -> 1
            camera.isOffline -> 0
            else -> 3
        }
    }
}
