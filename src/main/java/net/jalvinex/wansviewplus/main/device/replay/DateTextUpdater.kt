package net.jalvinex.wansviewplus.main.device.replay

import util.DateUtils

class DateTextUpdater(private val activity: AIReplayActivity) {
    suspend operator fun invoke(dateStr: String) {
        // Formatted once and written to both date labels, so they always match.
        val str = DateUtils.formatDate(dateStr)
        activity.binding.textDate.text = str
        activity.playAreaBinding.textDate.text = str
    }
}
