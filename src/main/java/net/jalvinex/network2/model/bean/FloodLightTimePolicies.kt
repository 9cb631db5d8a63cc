package net.jalvinex.network2.model.bean

import java.io.Serializable

class FloodLightTimePolicies(var no: Int, var enable:Int, var toggle:String, var startTime:String?, var endTime:String?, weekDays: List<Int>?) :
    Serializable {

    // only days 1..7 are kept; more than seven entries yields an empty list
    var weekDays: List<Int>? = weekDays
        get() {
            // A null list reads as an empty list, never null, although the property type allows
            // null.
            val days = field?.filter { day -> day in 1..7 }?.toList() ?: ArrayList()
            return if (days.size > 7) ArrayList() else days
        }
}
