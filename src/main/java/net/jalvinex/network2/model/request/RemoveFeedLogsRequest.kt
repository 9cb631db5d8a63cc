package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Feeding records to delete: by id, or a whole day by cdate ("-1" for all).
 */
data class RemoveFeedLogsRequest(var deviceId: String,
                                 var accessKey: String? = null,
                                 var cdate: String? = null,
                                 var _ids: List<String>? = null) : Serializable
