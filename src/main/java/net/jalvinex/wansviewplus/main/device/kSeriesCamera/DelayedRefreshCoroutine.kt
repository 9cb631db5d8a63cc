package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.delay

/**
 * Waits 10 s and signals the refresh timeout. One second later it forwards the cloud refresh.
 */
suspend fun delayedRefresh(activity: DeviceDetailNewActivity) {
    delay(10000)
    activity.onRefreshTimeout()
    delay(1000)
    activity.forwardRefreshCloud()
}
