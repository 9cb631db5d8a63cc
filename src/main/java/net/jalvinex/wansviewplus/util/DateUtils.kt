package net.jalvinex.wansviewplus.util

import java.util.Calendar

/**
 * Bird record times: ctime is "yyyyMMddHHmmss" in the phone's zone, cts is epoch milliseconds.
 */
object DateUtils {
    /** "yyyy.MM.dd" of a ctime. */
    @JvmStatic
    fun formatDate(ctime: String): String = TimeUtils.formatDate(ctime.take(8))

    /** "HH:mm:ss" of a ctime; text shorter than a full ctime is returned as it is. */
    @JvmStatic
    fun formatTime(ctime: String): String =
        if (ctime.length >= 14) TimeUtils.formatTime(ctime.substring(8, 14)) else ctime

    @JvmStatic
    fun isToday(ctime: String): Boolean =
        ctime.take(8) == TimeUtils.formatDate(System.currentTimeMillis())

    @JvmStatic
    fun isSameHour(millis1: Long, millis2: Long): Boolean {
        val hour1 = Calendar.getInstance().apply { timeInMillis = millis1 }
        val hour2 = Calendar.getInstance().apply { timeInMillis = millis2 }
        return TimeUtils.isSameDay(millis1, millis2) &&
            hour1.get(Calendar.HOUR_OF_DAY) == hour2.get(Calendar.HOUR_OF_DAY)
    }
}
