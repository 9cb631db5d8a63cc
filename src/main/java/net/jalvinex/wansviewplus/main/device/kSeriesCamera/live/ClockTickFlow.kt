/*
 * Emits the current wall-clock milliseconds about once a second until the collector's coroutine is
 * cancelled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Long>.ClockTickFlow() {
    while (true) {
        val now = System.currentTimeMillis()
        emit(now)
        delay(1000L)
    }
}
