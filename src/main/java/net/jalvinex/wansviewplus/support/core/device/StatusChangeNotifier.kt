package net.jalvinex.wansviewplus.support.core.device

import net.jalvinex.wansviewplus.common.event.CameraStatusChangedEvent
import net.jalvinex.wansviewplus.main.application.MainApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hands one listener the new status (see [DeviceStatusManager.getStatus]) of a camera each time a
 * CameraStatusChangedEvent is posted, until the listener is cleared.
 */
object StatusChangeNotifier {
    private var listener: ((Int) -> Unit)? = null

    @JvmStatic
    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @JvmStatic
    fun clearListener() {
        listener = null
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onCameraStatusChanged(event: CameraStatusChangedEvent) {
        val current = listener ?: return
        current(MainApplication.getInstance().getDeviceStatusManager().getStatus(event.deviceId))
    }
}
