package net.jalvinex.wansviewplus.support.utils

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

/**
 * Binds a device that has no running cloud service to the account's order that lists it, once a
 * store page reports the purchase.
 */
object DeviceBindingHelper {
    fun bindDevice(deviceId: String) {
        val app = MainApplication.getInstance()
        val camera = app.deviceCache.get(deviceId) ?: return
        val cloudStorageApi = app.getCloudStorageService()
        // The purchase just made is not in the kept list yet, so the orders are loaded again.
        cloudStorageApi.getOrderList(listOf(1, 2, 3), true,
            SharedMethod.OrderListCallback(null, listOf(camera), cloudStorageApi, DeviceApiUnit(app)))
    }
}
