package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Loads the records of the selected date, restarting whenever the date changes.
class RecordDatesFlatMapLatest(
    private val model: AIReplayViewModel,
    private val dates: List<String>,
) : suspend (FlowCollector<Any?>, String) -> Unit {

    /**
     * Under transformLatest, a new date or refresh cancels the fetch still running. The dates list
     * stays fixed for this instance.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, selectedDate: String) {
        collector.emitAll(flow((model::FetchRecordsLambda)(dates, selectedDate)))
    }
}
