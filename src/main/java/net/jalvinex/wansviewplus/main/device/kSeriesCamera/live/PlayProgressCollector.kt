/*
 * Forwards each emitted playback position to the view's seek, and does nothing when no view is
 * attached.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector

internal class PlayProgressCollector(private val model: LiveVerticalViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        this.onProgress(value)
    }

    fun onProgress(time: Int) {
        this.model.viewReference?.get()?.seek(time)
    }
}
