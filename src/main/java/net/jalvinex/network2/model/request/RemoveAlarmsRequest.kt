package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Alarms of one day to delete, by their creation times.
 */
data class RemoveAlarmsRequest(var deviceId: String,
                               var accessKey: String? = null,
                               var cdate: String? = null,
                               var devTzName: String? = null,
                               var ctss: List<String>? = null) : Serializable
