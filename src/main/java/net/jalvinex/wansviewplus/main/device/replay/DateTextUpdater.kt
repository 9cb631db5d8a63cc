/*
 * Formats a replay date string once and writes that same text to both the main and play-area date
 * views.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.util.TimeUtils

class DateTextUpdater(private val activity: AIReplayActivity) {
    suspend operator fun invoke(dateStr: String) {
        val str = TimeUtils.formatDate(dateStr)
        activity.binding.textDate.text = str
        activity.playAreaBinding.textDate.text = str
    }
}
