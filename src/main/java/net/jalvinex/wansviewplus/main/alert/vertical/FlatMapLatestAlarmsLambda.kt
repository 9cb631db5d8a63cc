package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DispatcherProvider
import unnamed.FlowUtils

class FlatMapLatestAlarmsLambda(private val viewModel: AlertDetailVViewModel) :
    suspend (FlowCollector<Any?>, String) -> Unit {
    /**
     * Builds a new pipeline for each emitted value. The loading lambdas and the error handler
     * apply only to that value's alarm fetch.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: String) {
        val alarmsFlow = FlowUtils.E(AlarmListLambda(viewModel, value))
        val loadingFlow = FlowUtils.M(
            FlowUtils.O(
                FlowUtils.H(AlarmListMapLambda(alarmsFlow, viewModel, value), DispatcherProvider.b()),
                LoadingOnLambda(viewModel)
            ), LoadingOffErrorHandler(viewModel)
        )
        FlowUtils.u(collector, loadingFlow)
    }
}
