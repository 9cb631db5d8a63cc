/*
 * Emits the view model's record groups, copied into a new ArrayList, to the collector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ArrayList<*>>.ListEmitTask(model: LiveVerticalViewModel) {
    this.emit(
        ArrayList(model.loadRecordGroups())
    )
}
