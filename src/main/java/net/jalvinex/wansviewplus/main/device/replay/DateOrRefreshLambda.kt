/*
 * Logs the date together with the refresh value, then returns the date unchanged, so refresh
 * affects only the log entry.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * (date, refresh) → date，并记录日志。
 */
class DateOrRefreshLambda(private val model: AIReplayViewModel) {

    suspend operator fun invoke(date: String, refresh: Int): String {
        Logger.log(model.listTag, "4.dateOrRefresh date=$date refresh=$refresh")
        return date
    }
}
