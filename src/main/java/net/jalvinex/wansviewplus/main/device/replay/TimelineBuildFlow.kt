/*
 * Fills the gaps in each merged timeline list so that it covers the selected day, then emits it
 * wrapped in a `RecordTimelineState` in `NORMAL` mode. The day comes from `model.calendar` and its
 * time zone. An empty input list is emitted unchanged, with no day-edge items.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.RecordTimelineState
import net.jalvinex.wansviewplus.util.TimeUtils
import unnamed.TimelineFactory

// Inserts empty items for gaps over 2 s and for the uncovered time at the start and end of the selected day.
internal class TimelineBuildFlow(
    private val source: Flow<List<TimelineModel>>,
    private val model: AIReplayViewModel
) : Flow<RecordTimelineState> {

    override suspend fun collect(collector: FlowCollector<RecordTimelineState>) {
        source.collect { data ->

            val result = mutableListOf<TimelineModel>()
            if (data.isNotEmpty()) {
                data.forEachIndexed { index, current ->
                    result.add(current)
                    if (index < data.lastIndex) {
                        val next = data[index + 1]
                        // A gap item is added after `current` whenever the next item starts more
                        // than 2000 ms after `current` ends; for example, an end of 10000 and a
                        // next start of 13000 give a 3000 ms gap.
                        if (next.startTime - current.endTime > 2000L) {
                            result.add(TimelineFactory.gapBetween(current, next.startTime))
                        }
                    }
                }

                val startOfDayMs = TimeUtils.getDayStart(model.calendar.timeInMillis, model.calendar.timeZone.id)
                // The day-edge gaps use `model.loadTimeoutMs` as their threshold, not 2000 ms. The
                // leading gap goes to index 0 so the list stays in time order.
                if (data.first().startTime - startOfDayMs > model.loadTimeoutMs) {
                    result.add(0, TimelineFactory.leadingGap(data.first(), startOfDayMs))
                }
                val endOfDayMs = TimeUtils.getDayEnd(model.calendar.timeInMillis, model.calendar.timeZone.id)
                if (endOfDayMs - data.last().endTime > model.loadTimeoutMs) {
                    result.add(TimelineFactory.trailingGap(data.last(), endOfDayMs))
                }
            }

            Logger.debug(model.listTag, "10.buildTimeline " + "data=${data.size} withEmpty=${result.size} " + "emptyCount=${result.count { !it.isData() }}")
            collector.emit(RecordTimelineState(RECORD_UI_MODE.NORMAL, result))
        }
    }
}
