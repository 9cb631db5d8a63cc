package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Fills missing record fields and clamps the last record's end time.
class RecordDatesProtectFlow(
    private val flow: Flow<Any?>,
    private val model: AIReplayViewModel,
) : Flow<Any?> {

    /**
     * Expects sorted input, since only the final element gets clamped.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(RecordDatesProtectCollector(collector, model))
    }
}
