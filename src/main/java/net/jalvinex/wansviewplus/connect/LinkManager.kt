package net.jalvinex.wansviewplus.connect

import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * The link calls the screens make, on the app's connect manager.
 */
object LinkManager {

    private val manager: DeviceConnectManager
        get() = MainApplication.getInstance().cameraChannelHelper

    /**
     * Opens the link; when it is already open the callback hears so at once. A battery camera
     * (wakeUp) needs no extra step: the connect manager's remote connect wakes it until linked.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(deviceId: String?, callback: LinkInfo.MessageCallback? = null, wakeUp: Boolean = false) {
        deviceId ?: return
        manager.connectWithCallback(deviceId, callback)
    }

    @JvmStatic
    fun connect(camera: Camera) = connect(camera.deviceId)

    /** Keeps the link to a camera whose settings a screen edits; release drops it. */
    @JvmStatic
    fun sync(camera: Camera) = connect(camera.deviceId)

    @JvmStatic
    fun release(deviceId: String?) {
        deviceId ?: return
        manager.removeLink(deviceId)
    }

    @JvmStatic
    fun disconnect(deviceId: String?) {
        deviceId ?: return
        manager.disconnect(deviceId, false)
    }

    @JvmStatic
    fun isConnected(camera: Camera?): Boolean {
        camera ?: return false
        val linkKey = if (camera.isMultipleCamera) camera.master else camera.deviceId
        return manager.getLinks()[linkKey]?.status == 1
    }

    /** Battery cameras sleep, so a link has to wake them before a request reaches them. */
    @JvmStatic
    fun isLowPowerDevice(camera: Camera?): Boolean = camera?.isBatteryCamera == true

    @JvmStatic
    fun needsWakeup(camera: Camera?): Boolean = isLowPowerDevice(camera)

    @JvmStatic
    @JvmOverloads
    fun wakeUpAndConnect(deviceId: String?, callback: LinkInfo.MessageCallback?, wakeUp: Boolean = true) =
        connect(deviceId, callback, wakeUp)

    @JvmStatic
    fun wakeUp(camera: Camera) = connect(camera.deviceId, null, true)
}
