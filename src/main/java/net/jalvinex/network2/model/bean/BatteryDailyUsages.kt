/*
 * Holds one optional DailyUsage and a mutable list of others, empty by default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BatteryDailyUsages(
    var curUsage: DailyUsage? = null,
    var lastUsages: ArrayList<DailyUsage> = arrayListOf(),
) : Serializable
