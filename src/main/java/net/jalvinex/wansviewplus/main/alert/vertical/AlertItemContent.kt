/*
 * Renders one alert row for a lazy list position, marking it selected when its cts matches the
 * current alarm's and forwarding clicks to the given callbacks.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

class AlertItemContent(
    private val items: List<AlarmEntity>,
    private val currentAlarm: AlarmEntity?,
    private val isVideo: Boolean,
    private val onAlarmClick: (AlarmEntity) -> Unit,
    private val onAlarmMoreClick: (AlarmEntity) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, position: Int) {
        // A position outside items throws.
        items[position].also { alarm ->
            val isSelected = (alarm.cts == currentAlarm?.cts)
            AlertListItem(
                selected = isSelected,
                isVideo = isVideo,
                alarm = alarm,
                onClick = { onAlarmClick(it) },
                onMoreClick = { onAlarmMoreClick(it) }
            )
        }
    }
}
