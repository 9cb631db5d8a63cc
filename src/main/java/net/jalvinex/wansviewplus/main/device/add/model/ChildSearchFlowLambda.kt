package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean

// Searches for child cameras five times, 3 seconds apart; the last result is always emitted.
internal suspend fun FlowCollector<ArrayList<DeviceSearchBean>>.emitChildSearches(model: PairDeviceModel) {
    for (countDown in 1 until 6) {
        val childDevices = model.startFindChild()
        // Empty results from the first four searches are dropped.
        if (childDevices.isNotEmpty() || countDown == 5) {
            emit(childDevices)
        }
        // The delay also runs after the fifth search, so the flow ends about 3 seconds after its
        // last emit.
        delay(3000)
    }
}
