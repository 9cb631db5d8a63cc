/*
 * A flow wrapper that passes every source state through RecordListMap6Collector, which adds one
 * log line per state without changing it.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    internal class RecordListMap6Flow(
        private val source: Flow<RecordUiState>,
        private val model: AIReplayViewModel,
    ) :
        Flow<RecordUiState> {
        override suspend fun collect(collector: FlowCollector<RecordUiState>) {
            source.collect(RecordListMap6Collector(collector, model))
        }
    }
