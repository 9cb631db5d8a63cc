/*
 * Wraps one UI mode in a single-item flow. Each collection logs the mode and emits one
 * RecordUiState that carries only that mode.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.tools.Logger
    internal class EmitNonNormalStateFlow(
        private val model: AIReplayViewModel,
        private val mode: RECORD_UI_MODE
    ) : Flow<RecordUiState> {
        override suspend fun collect(collector: FlowCollector<RecordUiState>) {
            Logger.log(model.listTag, "3.emitNonNormal state=${mode}")
            // All other RecordUiState fields keep their constructor defaults.
            collector.emit(RecordUiState(mode = mode))
        }
    }
