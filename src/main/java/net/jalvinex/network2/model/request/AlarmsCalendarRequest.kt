package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The days that hold alarms of a device.
 */
data class AlarmsCalendarRequest(var deviceId: String,
                                 var accessKey: String? = null,
                                 var tzValue: String? = null) : Serializable
