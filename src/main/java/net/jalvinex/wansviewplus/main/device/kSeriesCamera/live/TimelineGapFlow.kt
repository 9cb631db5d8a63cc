/*
 * Expands each list of timeline models so that a gap model sits between every pair of neighbours.
 * A head model is added when the first model starts more than 3000 ms after the start of the
 * calendar's day, and a tail model when the last model ends more than 3000 ms before the day's
 * end. The day bounds are read from viewModel.calendar on each emission, and an empty list emits
 * an empty list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineFactory
import net.jalvinex.wansviewplus.util.TimeUtils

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
                        // Each gap is built from this model and the next model's start time; the
                        // last model gets no gap.
                        modelGaps.add(TimelineFactory.createGap(model, models[index + 1].startTime))
                    }
                }
                val dayStart = TimeUtils.getDayStart(viewModel.calendar.timeInMillis, viewModel.calendar.timeZone.id)
                if (models.first().startTime - dayStart > 3000) {
                    // The head is inserted at index 0 after the gaps, so it comes first; a first
                    // model starting 2000 after dayStart gets no head, while one starting 5000
                    // after does.
                    modelGaps.add(0, TimelineFactory.createHead(models.first(), dayStart))
                }
                val dayEnd = TimeUtils.getDayEnd(viewModel.calendar.timeInMillis, viewModel.calendar.timeZone.id)
                if (dayEnd - models.last().endTime > 3000) {
                    modelGaps.add(TimelineFactory.createTail(models.last(), dayEnd))
                }
            }
            collector.emit(modelGaps)
        }
    }
}
