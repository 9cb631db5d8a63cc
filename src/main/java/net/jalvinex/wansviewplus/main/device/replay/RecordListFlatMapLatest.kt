/*
 * Builds the record stream for one RECORD_UI_MODE value and forwards all of its emissions to the
 * collector. Any mode other than NORMAL delegates to the model's non-normal flow. NORMAL first
 * fetches the record dates for the current playback type and stores them in the model. It then
 * chains date and refresh changes through reloading, sorting, protecting, tag and deleted-id
 * filtering, and mapping, on the IO dispatcher.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.tools.Logger
// Switches the record list source each time the record UI mode changes.
class RecordListFlatMapLatest(
    private val model: AIReplayViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, state: Any?) {
        val uiState = state as RECORD_UI_MODE
        Logger.debug(model.listTag, "3.flatMapLatest uiState=$uiState")
        val inner: Flow<Any?> = if (uiState != RECORD_UI_MODE.NORMAL) {
            flow((model::EmitNonNormalStateFlow)(uiState))
                .catch((model::ResetLoadingLambda)())
        } else {
            Logger.debug(model.listTag, "3.getRecordDate start type=${model.playbackTypeFlow.value}")
            val dates = try {
                // playbackTypeFlow's value must be a Number; any other type throws here and ends
                // up as a NO_NETWORK ReplayException below.
                val type = (model.playbackTypeFlow.value as Number).toInt()
                model.callFetchRecords(type)
            } catch (e: CancellationException) {
                Logger.debug(model.listTag, "3.getRecordDate cancelled")
                throw e
            } catch (error: ReplayException) {
                Logger.error(model.listTag, "3.getRecordDate fail errorType=${error.errorType}", error)
                throw error
            } catch (e: Exception) {
                Logger.error(model.listTag, "3.getRecordDate fail: ${e.message}", e)
                throw ReplayException(ReplayError.NO_NETWORK)
            }

            // The model's dates are replaced, not appended, so a repeated NORMAL mode leaves no
            // stale dates.
            model.recordDates.clear()
            model.recordDates.addAll(dates)
            Logger.debug(model.listTag, "3.getRecordDate ok size=${dates.size} first=${dates.firstOrNull()} last=${dates.lastOrNull()}")

            // Reload the records of the selected date, then sort, clamp, filter and map them.
            val records = combine(model.dateFlow, model.refreshCounterState, model::DateOrRefreshLambda)
                .transformLatest(RecordDatesFlatMapLatest(model, dates))
            // Sorting runs before protection, so the end-time clamp applies to the last record in
            // sorted order.
            val protectedRecords = RecordDatesProtectFlow(RecordDatesSortFlow(records, model), model)
            val filtered = RecordDatesPreFilterFlow(protectedRecords, model)
                .combine(model.recordDatesFlow, (model::TagFilterLambda)())
                .combine(model.deletedIdsFlow, (model::DropDeletedTimelinesLambda)())
            RecordDatesOutputFlow(RecordDatesMappedFlow(RecordDatesFilteredFlow(filtered, model), model), model)
                .catch((model::ClearLoadingFlow)())
                .flowOn(Dispatchers.IO)
        }

        // Suspends until the inner flow completes or this call is cancelled.
        collector.emitAll(inner)
    }
}
