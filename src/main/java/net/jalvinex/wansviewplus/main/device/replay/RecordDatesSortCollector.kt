/*
 * Emits a sorted copy of each record list, ordered by what AIReplayViewModel.StartTimeComparator
 * yields, and logs its size; the incoming list is left as it was.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.tools.Logger
class RecordDatesSortCollector(
    private val collector: FlowCollector<Any?>,
    private val model: AIReplayViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val list = value as List<GroupListBean.GroupInfo>
        val sorted = list.sortedBy(AIReplayViewModel.StartTimeComparator)
        Logger.debug(model.listTag, "5.sort size=${sorted.size}")
        collector.emit(sorted)
    }
}
