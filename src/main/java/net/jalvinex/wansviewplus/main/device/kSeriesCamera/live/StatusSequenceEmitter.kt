package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the first code, waits half a second, then emits the second code.
internal suspend fun FlowCollector<Int>.StatusSequenceEmitter(
    state: Int
) {
    val first = when (state) {
        0 -> 8
        1 -> 10
        2 -> 9
        3 -> 11
        else -> 0
    }
    // States outside 0..3 emit 0 twice; e.g. state 2 emits 9, then 2 after 500 ms.
    val second = when (state) {
        0 -> 1
        1 -> 3
        2 -> 2
        3 -> 4
        else -> 0
    }
    this.emit(first)
    delay(500L)
    this.emit(second)
}
