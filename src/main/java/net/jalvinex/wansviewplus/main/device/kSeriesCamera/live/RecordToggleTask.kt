package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import unnamed.ContextSwitcher
import unnamed.DispatcherProvider

internal suspend fun LiveVerticalViewModel.RecordToggleTask(isStart: Boolean, renderUi: Boolean) {
    if (isStart) {
        LiveVerticalViewModel.startRefreshLoopOf(this)
        // Recording starts on the main dispatcher, only after the refresh loop has started.
        ContextSwitcher.switchTo(DispatcherProvider.main()) {
            this@RecordToggleTask.StartRecordTask()
        }
        return
    }
    LiveVerticalViewModel.stopRefreshLoopOf(this)
    // The title and defaults are reset only when renderUi is set.
    if (renderUi) {
        val titleStatus = LiveVerticalViewModel.buildTitleOf(this)
        LiveVerticalViewModel.appendTextOf(this, titleStatus)
        this.startRecordingDefaults(true)
    }
    // Stop is requested even without UI updates; a missing view or media skips it.
    val nullableRef = this.getViewReference()
    val nullableView = nullableRef?.get()
    val nullableMedia = nullableView?.getCustomMedia()
    nullableMedia?.stopRecord()
}
