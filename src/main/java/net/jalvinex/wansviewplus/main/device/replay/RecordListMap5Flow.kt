/*
 * A flow wrapper that routes every source state through RecordListMap5Collector, so neighbour
 * styles are set before the caller receives the state.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    internal class RecordListMap5Flow(
        private val source: Flow<RecordUiState>,
        private val model: AIReplayViewModel,
    ) :
        Flow<RecordUiState> {
        override suspend fun collect(collector: FlowCollector<RecordUiState>) {
            source.collect(RecordListMap5Collector(collector, model))
        }
    }
