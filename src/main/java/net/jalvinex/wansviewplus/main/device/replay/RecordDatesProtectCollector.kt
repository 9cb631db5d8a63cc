/*
 * Repairs each record list before it goes downstream. A record with no duration gets tsEnd minus
 * tsStart as text, and one with no did gets the model's deviceId. The last record's tsEnd is cut
 * to 23:59:59.000 of today in the default time zone. Items are changed in place, and the same list
 * is emitted.
 */
package net.jalvinex.wansviewplus.main.device.replay

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.tools.Logger
class RecordDatesProtectCollector(
    private val collector: FlowCollector<Any?>,
    private val model: AIReplayViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val list = value as List<GroupListBean.GroupInfo>

        list.forEach { item ->
            if (item.duration == null) {
                // Duration is filled in before the clamp below, so a clamped last record keeps its
                // unclamped length.
                item.duration = (item.tsEnd - item.tsStart).toString()
            }
            if (item.did == null) {
                item.did = model.deviceId
            }
        }

        // The last record may not end after 23:59:59 of today.
        val last = list.lastOrNull()
        // An empty list skips the cap and is still emitted.
        if (last != null) {
            val cap = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }
            val maxTs = cap.timeInMillis
            if (last.tsEnd > maxTs) {
                Logger.debug(model.listTag, "6.protect clampLastEnd ${last.tsEnd} -> $maxTs")
                last.tsEnd = maxTs
            }
        }

        Logger.debug(model.listTag, "6.protect size=${list.size}")
        collector.emit(list)
    }
}
