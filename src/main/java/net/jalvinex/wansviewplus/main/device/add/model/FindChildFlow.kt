package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

// Searches for child devices up to five times; the last result is always emitted
internal inline fun FindChildFlow(
    model: PairDeviceModel
) = flow { 
    for (time in 1..5) {
        val findedChildFlow = model.startFindChild() 
        // Empty results from attempts 1–4 are dropped. Each non-empty result is emitted, so
        // collectors may receive several lists.
        if (findedChildFlow.isNotEmpty() || time == 5) { 
            emit(findedChildFlow)
        }
        // Waits 3000 ms before the next search.
        if (time < 5) delay(3000)
    }
}
