/*
 * For each input value, builds a flow of alarms for the view model and forwards its emissions to
 * the given collector, with a loading hook at the start and an error hook.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FlatMapLatestAlarmsLambda(private val viewModel: AlertDetailVViewModel) :
    suspend (FlowCollector<Any?>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: String) {
        val alarmsFlow = flow { fetchAlarmList(viewModel, value) }
        // Because flowOn is applied before onStart and catch, only the upstream runs on
        // Dispatchers.IO. The catch calls LoadingOffErrorHandler for any upstream exception
        // instead of rethrowing it.
        val loadingFlow = AlarmListMapFlow(alarmsFlow, viewModel, value)
            .flowOn(Dispatchers.IO)
            .onStart { LoadingOnLambda(viewModel).invoke() }
            .catch { LoadingOffErrorHandler(viewModel).invoke() }
        collector.emitAll(loadingFlow)
    }
}
