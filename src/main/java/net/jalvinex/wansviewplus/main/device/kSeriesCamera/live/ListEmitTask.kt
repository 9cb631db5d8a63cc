package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import unnamed.ValueCollector

/**
 * Emits exactly one grouped alarm list built from the given model.
 */
internal suspend fun ValueCollector<ArrayList<*>>.ListEmitTask(list: LiveVerticalViewModel) {
    this.emit(
        LiveVerticalViewModel.buildGroupedAlarmsOf(list)
    )
}
