package net.jalvinex.wansviewplus.support.core.device

import android.content.Context
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.connect.DeviceConnectManager
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import org.greenrobot.eventbus.EventBus

/**
 * The devices of the account as the live screens see them: the cached list, a refetch of one
 * device, and whether a link to it is open.
 */
class DeviceManager(
    private val context: Context,
    private val deviceCache: DeviceCache,
    private val connectManager: DeviceConnectManager
) {
    val devices: List<Camera>
        get() = deviceCache.getDevices()

    /** Refetches one device into the cache; with [notify] a DeviceRefreshEvent follows success. */
    fun refresh(deviceId: String?, notify: Boolean) {
        val camera = deviceCache.get(deviceId ?: return) ?: return
        DeviceApiUnit(context).getDevicesInfos(camera.gatewayUrl, listOf(deviceId), object : ApiCallback<DevicesInfosBean> {
            override fun onSuccess(result: DevicesInfosBean?) {
                if (notify) EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
            }

            override fun onFail(errorCode: Int, message: String?) {}
        })
    }

    /** Same as [refresh]: the device's data is fetched again. */
    fun update(deviceId: String?, notify: Boolean) = refresh(deviceId, notify)

    /** Whether a link to the device is open. */
    fun hasSession(deviceId: String?): Boolean = deviceId != null && connectManager.isConnected(deviceId)
}
