/*
 * Draws one bird record of a lazy list by index: an optional timeline marker, the capture time
 * text and a record card. The item comes from items, but the hour comparison reads the previous
 * record from records, so both lists must line up by index. Date checks are remembered per record
 * time, so recompositions reuse them.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.wansviewplus.util.DateUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.jalvinex.network2.model.bean.BirdRecord

internal class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val onItemClick: (BirdRecord) -> Unit,
    private val onItemMoreClick: (BirdRecord) -> Unit,
    private val records: List<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val rec = items[index] as BirdRecord
        val isToday = remember(rec.ctime) { mutableStateOf(DateUtils.isToday(rec.ctime)) }
        val timeText = remember(rec.ctime) { mutableStateOf(DateUtils.formatTime(rec.ctime)) }
        // Taken once per item, so the first row compares against the time it first appeared, not a
        // ticking clock.
        val nowMs = remember { mutableLongStateOf(System.currentTimeMillis()) }

        // 时间轴标记
        if (index == 0) {
            val headerIsSameHour = remember(rec.cts) {
                mutableStateOf(DateUtils.isSameHour(rec.cts, nowMs.longValue))
            }
            TimelineMarker(true, headerIsSameHour.value, isToday = isToday.value)
        } else {
            val prev = records[index - 1] as BirdRecord
            val isSameHour = remember(rec.cts) {
                mutableStateOf(DateUtils.isSameHour(rec.cts, prev.cts))
            }
            // A marker shows only when this record's hour differs from the record above it.
            if (!isSameHour.value) {
                TimelineMarker(true, false, isToday = isToday.value)
            }
        }

        // 时间文案
        BirdCaptureText(text = timeText.value)

        // 记录卡片
        val onClickSafe = remember(onItemClick, rec) { { onItemClick(rec) } }
        val onMoreSafe  = remember(onItemMoreClick, rec) { { onItemMoreClick(rec) } }
        BirdRecordCard(
            record = rec,
            onClick = onClickSafe,
            onLongPressMore = onMoreSafe,
        )
    }
}
