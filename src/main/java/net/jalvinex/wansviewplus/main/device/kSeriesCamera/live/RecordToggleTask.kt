/*
 * Starts or stops local recording on the view's media player.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveVerticalViewModel.RecordToggleTask(isStart: Boolean, renderUi: Boolean) {
    if (isStart) {
        // Start path: loop() runs before recording begins on the main thread.
        this.loop()
        withContext(Dispatchers.Main) {
            StartRecordTask()
        }
        return
    }
    // Stop path: the refresh loop halts first, and the UI update is optional.
    this.stopRefreshLoop()
    if (renderUi) {
        this.appendText(this.buildTitle())
        this.startRecording(true)
    }
    this.viewReference?.get()?.getCustomMedia()?.stopRecord()
}
