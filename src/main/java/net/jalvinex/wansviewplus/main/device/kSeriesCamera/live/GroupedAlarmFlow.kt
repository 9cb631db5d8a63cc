/*
 * Turns each list of alarm groups from the source into timeline models by splitting it into runs,
 * where each record has the same record type as the record before it and starts no more than 3000
 * after that record ends. The variable i marks where the open run begins. A run is flushed when a
 * break is seen or the list ends. A run of more than one record goes through
 * TimelineMerger.mergeAlarmGroups, and a run of one goes through TimelineFactory.fromGroup. A
 * record that chains to neither neighbour becomes a single model. Models come out in list order,
 * and one list is emitted for each source emission.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.device.replay.TimelineMerger
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineFactory

// Groups neighbouring records of the same type that are at most 3 s apart into combined timeline models
internal class GroupedAlarmFlow(
    private val source: Flow<List<GroupInfo>>
) : Flow<List<TimelineModel>> {

    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        // Each emission is handled from scratch because models and i are local, so nothing carries
        // over between lists, and an empty list emits an empty list.
        source.collect { groups ->
            val models = mutableListOf<TimelineModel>()
            val groupedIndices = mutableListOf<Int>()
            // start index of the group currently being built
            var i = 0
            groups.forEachIndexed { index, tagInfo ->
                val last = groups.getOrNull(index - 1)
                val next = groups.getOrNull(index + 1)
                // A list with one record has no neighbour to chain with, so that record becomes a
                // single model.
                if (last == null && next == null) {
                    groupedIndices.add(index)
                    models.add(TimelineFactory.fromGroup(tagInfo))
                } else {
                    if (last == null) {
                        // The first record is emitted alone only when it fails the chain test
                        // against the next record; otherwise nothing is added yet and the run
                        // stays open at index 0.
                        if (tagInfo.recordType != next!!.recordType || (next.tsStart - tagInfo.tsEnd) > 3000) {
                            // 第一个
                            groupedIndices.add(index)
                            models.add(TimelineFactory.fromGroup(tagInfo))
                            i = index + 1
                        }
                    } else if (next == null) {
                        // Example: A (type 1, 0–1000), B (type 1, 2000–3000), C (type 2,
                        // 3500–4000). A and B chain with a gap of 1000, and C breaks on type, so
                        // subList(0, 2) merges A and B here and C is then added on its own.
                        if (tagInfo.recordType != last.recordType || (tagInfo.tsStart - last.tsEnd) > 3000) {
                            // 最后一个，且前后两个不一样，最后一个不要组合
                            val subGroupTag = groups.subList(i, groups.lastIndex).toMutableList()
                            val firstOccurrences = subGroupTag.map { groups.indexOf(it) }
                            groupedIndices.addAll(firstOccurrences)
                            if (subGroupTag.size > 1) {
                                val combinedAlarmGroups = TimelineMerger.mergeAlarmGroups(
                                    1800000,
                                    14400000,
                                    subGroupTag
                                )
                                models.addAll(combinedAlarmGroups)
                            } else {
                                models.addAll(subGroupTag.map { TimelineFactory.fromGroup(it) })
                            }
                            groupedIndices.add(index)
                            models.add(TimelineFactory.fromGroup(tagInfo))
                        } else {
                            // 是同一组
                            val subGroupTag = groups.drop(i)
                            val firstOccurrences = subGroupTag.map { groups.indexOf(it) }
                            groupedIndices.addAll(firstOccurrences)
                            // Here the final record chains to the record before it, so the whole
                            // open run from i to the end is flushed together, including that
                            // record.
                            if (subGroupTag.size > 1) {
                                val combinedAlarmGroups = TimelineMerger.mergeAlarmGroups(
                                    1800000,
                                    14400000,
                                    subGroupTag
                                )
                                models.addAll(combinedAlarmGroups)
                            } else {
                                models.addAll(subGroupTag.map { TimelineFactory.fromGroup(it) })
                            }
                        }
                    } else {
                        // 不是第一个，也不是最后一个
                        if (tagInfo.recordType != last.recordType || (tagInfo.tsStart - last.tsEnd) > 3000) {
                            // 相对之前变了
                            if (i != index) {
                                // A middle record that breaks from the record before it flushes
                                // the run [i, index) and starts the next run, even if it does not
                                // chain to its own next record; in that case the next step flushes
                                // it as a run of one through fromGroup.
                                val subGroupTag = groups.subList(i, index).toMutableList()
                                val firstOccurrences = subGroupTag.map { groups.indexOf(it) }
                                groupedIndices.addAll(firstOccurrences)
                                if (subGroupTag.size > 1) {
                                    val combinedAlarmGroups = TimelineMerger.mergeAlarmGroups(
                                        1800000,
                                        14400000,
                                        subGroupTag
                                    )
                                    models.addAll(combinedAlarmGroups)
                                } else {
                                    models.addAll(subGroupTag.map { TimelineFactory.fromGroup(it) })
                                }
                                i = index
                            } else if (tagInfo.recordType != next.recordType || (next.tsStart - tagInfo.tsEnd) > 3000) {
                                // The open group is empty here and this record does not chain to
                                // the next, so it is emitted alone and the group restarts after it.
                                groupedIndices.add(index)
                                models.add(TimelineFactory.fromGroup(tagInfo))
                                i = index + 1
                            }
                        }
                    }
                }
            }
            // Runs once per source list, after every record has been placed.
            collector.emit(models)
        }
    }
}
