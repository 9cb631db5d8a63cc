package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.dayEndMillis
import unnamed.dayStartMillis
import unnamed.gapBetween
import unnamed.gapFromDayStart
import unnamed.gapToDayEnd

// Fills the gaps between timeline models and towards the start and end of the selected day
internal class TimelineGapFlow(
    private val source: Flow<ArrayList<TimelineModel>>,
    private val viewModel: LiveVerticalViewModel
) : Flow<List<TimelineModel>> {

    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        source.collect { models ->
            val modelGaps = mutableListOf<TimelineModel>()
            if (models.isNotEmpty()) {
                models.forEachIndexed { index, model ->
                    modelGaps.add(model)
                    if (index < models.lastIndex) {
                        // Each pair gets a gap from the model to the next start, so models and
                        // gaps alternate.
                        modelGaps.add(models[index + 1].startTime.let { model.gapBetween(it) })
                    }
                }
                val dayStart = viewModel.calendar.timeInMillis.dayStartMillis(viewModel.calendar.timeZone.id)
                // Day bounds come from the calendar's time in its own time zone. Edge gaps are
                // added only when wider than 3000; the leading one is inserted at index 0.
                if (models.first().startTime - dayStart > 3000) {
                    models.first().gapFromDayStart(dayStart).let { modelGaps.add(0, it) }
                }
                val dayEnd = viewModel.calendar.timeInMillis.dayEndMillis(viewModel.calendar.timeZone.id)
                if (dayEnd - models.last().endTime > 3000) {
                    models.last().gapToDayEnd(dayEnd).let { modelGaps.add(it) }
                }
            }
            // Empty input emits an empty list, with no day-long gap.
            collector.emit(modelGaps)
        }
    }
}
