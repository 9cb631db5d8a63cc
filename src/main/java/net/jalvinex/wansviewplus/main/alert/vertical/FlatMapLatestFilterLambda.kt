/*
 * For each alarm list it receives, emits a fresh filtered list every time the view model's filter
 * type or selected tags change.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

class FlatMapLatestFilterLambda(private val viewModel: AlertDetailVViewModel) :
    suspend (FlowCollector<List<AlarmEntity>>, List<AlarmEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AlarmEntity>>, list: List<AlarmEntity>) {
        // combine waits until both flows have emitted at least once. It then reruns
        // FilterAlarmsLambda on the same list with their latest values.
        val filteredFlow = combine(viewModel.filterState, viewModel.selectedTypesFlow, FilterAlarmsLambda(list))
        collector.emitAll(filteredFlow)
    }
}
