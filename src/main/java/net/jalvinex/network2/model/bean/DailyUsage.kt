package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * One day of a battery device: its date, wake-ups and minutes awake.
 */
data class DailyUsage(var date: String? = null, var wakeupCount: Int = 0, var workMinutes: Int = 0, var battery: Int = 0) : Serializable
