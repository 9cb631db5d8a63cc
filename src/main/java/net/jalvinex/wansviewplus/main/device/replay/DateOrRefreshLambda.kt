package net.jalvinex.wansviewplus.main.device.replay

import unnamed.Logger2

/**
 * (date, refresh) → date，并记录日志。
 */
class DateOrRefreshLambda(private val model: AIReplayViewModel) {

    suspend operator fun invoke(date: String, refresh: Int): String {
        // refresh is only logged. The result depends on date alone.
        Logger2.log(model.listTag, "4.dateOrRefresh date=$date refresh=$refresh")
        return date
    }
}
