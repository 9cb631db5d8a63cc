package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.delay

/**
 * Waits 10 s and loads the cloud order list (the running offer). One second later it shows the
 * cloud renewal prompt, where its own rules allow it.
 */
suspend fun delayedRefresh(activity: DeviceDetailNewActivity) {
    delay(10000)
    activity.loadOrderList()
    delay(1000)
    activity.showRenewalDialog()
}
