package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import unnamed.ValueFlow

internal suspend fun ValueFlow<Int>.PlayProgressTask(
    model: LiveVerticalViewModel
) {
    // Suspends until the flow completes, forwarding every progress value to the view.
    this.collect(
        PlayProgressCollector(model)
    )
}
