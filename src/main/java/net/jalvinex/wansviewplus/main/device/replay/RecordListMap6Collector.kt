/*
 * A pass-through collector that logs each state's mode, item count and error, then forwards the
 * state unchanged downstream.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.tools.Logger
    internal class RecordListMap6Collector(
        private val downstream: FlowCollector<RecordUiState>,
        private val model: AIReplayViewModel,
    ) : FlowCollector<RecordUiState> {
        override suspend fun emit(value: RecordUiState) {
            Logger.log(model.listTag, "12.emitUiState state=${value.mode} size=${value.models.size} error=${value.error}")
            // The log is written before emit, so it appears even if downstream throws.
            downstream.emit(value)
        }

    }
