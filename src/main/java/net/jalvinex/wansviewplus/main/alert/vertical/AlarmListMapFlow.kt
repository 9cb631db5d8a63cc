/*
 * Wraps an alarm list flow so every collection passes values through AlarmListMapCollector, with
 * the given model and date, before they reach the caller.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Flow 包装器：在收集时将上游转换应用于下游。
 */
class AlarmListMapFlow(
    private val upstream: Flow<List<AlarmEntity>>,
    private val model: AlertDetailVViewModel,
    private val date: String,
) : Flow<List<AlarmEntity>> {
    /**
     * Each collect builds a fresh collector and re-collects the upstream.
     */
    override suspend fun collect(collector: FlowCollector<List<AlarmEntity>>) {
        upstream.collect(
            AlarmListMapCollector(collector, model, date)
        )
    }
}
