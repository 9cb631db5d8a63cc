/*
 * A cold, single-value flow. Each collection sets the refreshing flag, ensures the device
 * connection, asks the view model for the playback mode of the given type, and emits that mode.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.tools.Logger
    internal class FetchUiStatusFlow(
        private val model: AIReplayViewModel,
        private val type: Int,
        private val retry: Int
    ) :
        Flow<RECORD_UI_MODE> {
        override suspend fun collect(collector: FlowCollector<RECORD_UI_MODE>) {
            model.refreshingFlow.value = true
            // Any retry count above zero is passed as true.
            model.callEnsureConnect(type, retry > 0)
            Logger.log(model.listTag, "2.fetchUiStatus start type=$type retry=$retry")
            val state = model.callSyncPlaybackMode(type)
            Logger.log(model.listTag, "2.fetchUiStatus result=$state")
            collector.emit(state)
        }
    }
