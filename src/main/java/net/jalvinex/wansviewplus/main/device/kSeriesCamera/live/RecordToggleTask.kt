package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveVerticalViewModel.RecordToggleTask(isStart: Boolean, renderUi: Boolean) {
    if (isStart) {
        this.loop()
        // Recording starts on the main dispatcher, only after the refresh loop has started.
        withContext(Dispatchers.Main) {
            this@RecordToggleTask.StartRecordTask()
        }
        return
    }
    this.stopRefreshLoop()
    // The title and defaults are reset only when renderUi is set.
    if (renderUi) {
        val titleStatus = this.buildTitle()
        this.appendText(titleStatus)
        this.startRecording(true)
    }
    // Stop is requested even without UI updates; a missing view or media skips it.
    val nullableRef = this.viewReference
    val nullableView = nullableRef?.get()
    val nullableMedia = nullableView?.getCustomMedia()
    nullableMedia?.stopRecord()
}
