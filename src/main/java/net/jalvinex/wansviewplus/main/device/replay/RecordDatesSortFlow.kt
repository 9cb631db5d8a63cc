package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits each record list of the upstream flow sorted.
class RecordDatesSortFlow(
    private val flow: Flow<Any?>,
    private val model: AIReplayViewModel,
) : Flow<Any?> {

    /**
     * Each collect runs the upstream again; nothing is cached.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(RecordDatesSortCollector(collector, model))
    }
}
