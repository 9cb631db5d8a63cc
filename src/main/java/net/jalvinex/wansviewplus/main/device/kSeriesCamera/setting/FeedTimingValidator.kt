package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.text.TextUtils
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.wansviewplus.main.application.MainApplication

/** Checks a feeding time against the ones the device already keeps. */
object FeedTimingValidator {

    /**
     * True when another timing (another number) of the device feeds at the same time on the same
     * days (or the same one-time moment) with the same amounts.
     */
    fun isDuplicate(deviceId: String, timing: FeedTiming): Boolean {
        val saved = MainApplication.getInstance().deviceCache[deviceId]?.feedTimingConfig?.timings ?: return false
        return saved.any { other ->
            other.no != timing.no &&
                TextUtils.equals(other.type, timing.type) &&
                (if ("once" == timing.type) other.onceTimestamp == timing.onceTimestamp
                else TextUtils.equals(other.startTime, timing.startTime) &&
                    other.repeatWeekList.orEmpty().sorted() == timing.repeatWeekList.orEmpty().sorted()) &&
                other.feedQuantity == timing.feedQuantity &&
                other.feedQuantities.orEmpty() == timing.feedQuantities.orEmpty()
        }
    }
}
