/*
 * Collects the integer flow and seeks the model's view to each value.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Int>.PlayProgressTask(
    model: LiveVerticalViewModel
) {
    this.collect(
        PlayProgressCollector(model)
    )
}
