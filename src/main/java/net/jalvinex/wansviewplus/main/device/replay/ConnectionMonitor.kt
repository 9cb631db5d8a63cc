package net.jalvinex.wansviewplus.main.device.replay

import android.net.NetworkInfo
import java.util.concurrent.CopyOnWriteArrayList
import net.jalvinex.wansviewplus.common.event.NetworkChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tells the replay screen when the phone's network drops (0) or comes back (1), from the
 * NetworkChangeEvent the main service posts.
 */
object ConnectionMonitor {
    private val listeners = CopyOnWriteArrayList<(Int) -> Unit>()

    fun addListener(listener: (Int) -> Unit) {
        if (listeners.isEmpty() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        listeners.add(listener)
    }

    fun clear() {
        listeners.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChange(event: NetworkChangeEvent) {
        val state = if (event.state == NetworkInfo.State.CONNECTED) 1 else 0
        listeners.forEach { it(state) }
    }
}
