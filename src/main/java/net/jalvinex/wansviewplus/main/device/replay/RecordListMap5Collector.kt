/*
 * A collector that sets each data segment's timeline style from its neighbours, then forwards the
 * state downstream. Two segments count as joined when the gap between them is at most 2000.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.ReplayStyle
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.tools.Logger
    internal class RecordListMap5Collector(
        private val downstream: FlowCollector<RecordUiState>,
        private val model: AIReplayViewModel,
    ) : FlowCollector<RecordUiState> {
        override suspend fun emit(value: RecordUiState) {
            value.models.forEachIndexed { index, model ->
                if (model.isData) {
                    // 设置完整样式
                    // 上一条数据和下一条数据间隔不超过2000
                    val pre = if (index == 0) null else value.models[index - 1]
                    // Edge items lack a neighbour on one side, so the first item is never FULL or
                    // FALL_START and the last is never FULL or FALL_END.
                    val post =
                        if (index == value.models.lastIndex) null else value.models[index + 1]
                    // A segment joined on both sides is FULL. For example, if pre ends at 1000,
                    // this segment runs 2500-5000 and post starts at 6500, both gaps are 1500, so
                    // the style is FULL.
                    if (pre?.isData == true && post?.isData == true && model.startTime - pre.endTime <= 2000 && post.startTime - model.endTime <= 2000) {
                        model.style = ReplayStyle.FULL
                    } else if (pre?.isData == true && model.startTime - pre.endTime <= 2000) {
                        model.style = ReplayStyle.FALL_START
                    } else if (post?.isData == true && post.startTime - model.endTime <= 2000) {
                        // Segments joined on neither side keep their prior style.
                        model.style = ReplayStyle.FALL_END
                    }
                }
            }
            Logger.log(model.listTag, "11.style data=${value.models.size} full=${value.models.count { it.style == ReplayStyle.FULL }}")
            downstream.emit(value)
        }

    }
