/*
 * Holds one timer entry that either repeats on listed weekdays or fires once at a timestamp, with
 * the time kept as a string. The companion builds feed and light defaults and writes an entry to
 * JSON in a feed or light form. The instance helpers turn the comma-separated weekday string into
 * a list and back, and read the once-timestamp as a number.
 */
package net.jalvinex.wansviewplus.support.core.bean

import androidx.core.content.ContextCompat
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class Timings(
    var no: Int = 1,
    var enable: Int = 0,
    var type: String = "repeat",
    var startTime: String?,
    var repeatWeeks: String? = "1,2,3,4,5,6,7",
    var onceTimestamp: String? = "0",
    var note: String? = null,
    var alarmSwitch: String? = "0",
    var state: String? = "on",
) : Serializable {
    companion object {
        /**
         * Without a note, reads it from app string resources, so the application context must be
         * available when this is called.
         */
        fun defaultFeed(note: String = ContextCompat.getString(MainApplication.getInstance(), R.string.set_default_feed_reminder)): Timings {
            return Timings(
                no = 1,
                enable = 1,
                type = "once",
                startTime = "000000",
                repeatWeeks = null,
                onceTimestamp = "0",
                note = note,
                alarmSwitch = "1",
                state = null
            )
        }

        /**
         * Unlike the feed default, this leaves note null and sets state to "on"; the light JSON
         * writer sends state and not note.
         */
        fun defaultLight(): Timings {
            return Timings(
                no = 1,
                enable = 1,
                type = "once",
                startTime = "000000",
                repeatWeeks = null,
                onceTimestamp = "0",
                note = null,
                alarmSwitch = "1",
                state = "on"
            )
        }

        @Throws(JSONException::class)
        fun Timings.toFeedJson(): JSONObject {
            return JSONObject().apply {
                put("no", no)
                put("enable", enable)
                put("type", type)
                put("startTime", startTime)
                put("repeatWeeks", repeatWeeks)
                put("onceTimestamp", onceTimestamp)
                put("alarmSwitch", alarmSwitch)
                put("note", note)
            }
        }

        @Throws(JSONException::class)
        fun Timings.toLightJson(): JSONObject {
            return JSONObject().apply {
                put("no", no)
                put("enable", enable)
                put("type", type)
                put("startTime", startTime)
                put("repeatWeeks", repeatWeeks)
                put("onceTimestamp", onceTimestamp)
                put("alarmSwitch", alarmSwitch)
                put("state", state)
            }
        }
    }

    /**
     * Splits on commas and parses each piece, so "1,3,5" gives [1, 3, 5]. A null string gives an
     * empty list. A blank or non-numeric piece throws inside the map, which is caught, so the
     * whole result becomes empty rather than partial.
     */
    fun getRepeatWeekList(): List<Int> {
        try {
            return repeatWeeks?.split(",")//1,2,3,4,5,6,7
                ?.map {
                    it.toInt() //转为list<Int>类型
                } ?: emptyList<Int>()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList<Int>()
    }

    /**
     * Writes the weekdays in the given order without sorting or removing duplicates, so [2, 4]
     * becomes "2,4". An empty list becomes an empty string, which getRepeatWeekList reads back as
     * an empty list.
     */
    fun setRepeatWeekList(weeks: List<Int>) {
        var separator = 0
        val str = StringBuilder()
        for (any in weeks) {
            // The counter is zero only for the first element, so every element after it gets a
            // leading comma.
            if (separator++ != 0) {
                str.append(",")
            }
            str.append(any)
        }
        repeatWeeks = str.toString()
    }

    /**
     * Returns 0 when the string is null or not a valid long, and the parse error is swallowed.
     */
    fun getOnceTimestamp2(): Long {
        try {
            return onceTimestamp?.toLong() ?: 0L
        } catch (e: Exception) {
        }
        return 0L
    }
}
