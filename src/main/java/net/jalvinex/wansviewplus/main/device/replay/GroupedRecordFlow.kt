/*
 * Turns each list of replay records from the upstream flow into timeline items, emitting one
 * output list per input list. Records are scanned in order, and `sequentialStart` marks where the
 * pending run of joinable records begins. When a record breaks the chain, the run is flushed: two
 * or more records become one item from `LiveViewState.buildMixed`, and a lone record becomes a
 * single item from `TimelineFactory`. The model supplies the two durations passed to `buildMixed`
 * and the log tag.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.TimelineFactory

// Merges neighbouring records of the same type that are at most 3 s apart; runs of several records become mixed items.
internal class GroupedRecordFlow(
    private val source: Flow<List<GroupListBean.GroupInfo>>,
    private val model: AIReplayViewModel
) : Flow<List<TimelineModel>> {

    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        source.collect { dataList ->
            val result = mutableListOf<TimelineModel>()
            // Index of the first record not yet turned into an output item; the records from here
            // up to the current index form the pending run.
            var sequentialStart = 0
            dataList.forEachIndexed { index, record ->
                val prevItem = if (index == 0) null else dataList[index - 1]
                val nowItem = dataList[index]
                val nextItem = if (index == dataList.size - 1) null else dataList[index + 1]

                // Branches are tried in order, so the first and last records are handled before
                // the middle cases, and those middle cases may treat `prevItem` and `nextItem` as
                // non-null. For example, A and B of one type 2000 ms apart, followed by C of
                // another type, give one mixed item for A and B, then C alone.
                when {
                    prevItem == null && nextItem == null -> {
                        result.add(TimelineFactory.fromGroupInfo(nowItem))
                    }
                    prevItem == null -> {
                        if ((record.recordType != nextItem!!.recordType || nextItem.tsStart - record.tsEnd > 3000L)) {
                            result.add(TimelineFactory.fromGroupInfo(nowItem))
                            sequentialStart = index + 1
                        }
                    }
                    nextItem == null -> {
                        if (nowItem.recordType == prevItem.recordType && (nowItem.tsStart - prevItem.tsEnd <= 3000L)) {
                            val remainList = dataList.drop(sequentialStart)
                            if (remainList.size > 1) result += LiveViewState.buildMixed(model.thirtyMinutesMs, model.fourHoursMs, remainList) else result += remainList.map { TimelineFactory.fromGroupInfo(it) }
                        } else {
                            // Here the last record breaks the chain, so the run ends just before
                            // it and the last record is added on its own.
                            val remainList = dataList.subList(sequentialStart, dataList.lastIndex).toList()
                            if (remainList.size > 1) result += LiveViewState.buildMixed(model.thirtyMinutesMs, model.fourHoursMs, remainList) else result += remainList.map { TimelineFactory.fromGroupInfo(it) }
                            result.add(TimelineFactory.fromGroupInfo(nowItem))
                        }
                    }
                    sequentialStart == index && record.recordType == nextItem.recordType && (nextItem.tsStart - record.tsEnd <= 3000L) -> {}

                    (record.recordType == prevItem.recordType && (record.tsStart - prevItem.tsEnd <= 3000L)) -> {}
                    else -> {
                        if (sequentialStart == index) {
                            result.add(TimelineFactory.fromGroupInfo(nowItem))
                            sequentialStart = index + 1
                        } else {
                            val remainList = dataList.subList(sequentialStart, index).toList()
                            if (remainList.size > 1) result += LiveViewState.buildMixed(model.thirtyMinutesMs, model.fourHoursMs, remainList) else result += remainList.map { TimelineFactory.fromGroupInfo(it) }
                            // The current record is not emitted yet; it opens the next run.
                            sequentialStart = index
                        }
                    }
                }
            }

            Logger.debug(model.listTag, "7.merge " + "in=${dataList.size} out=${result.size} " + "mixed=${result.count { it.isMixed() }}")
            collector.emit(result)
        }
    }
}
