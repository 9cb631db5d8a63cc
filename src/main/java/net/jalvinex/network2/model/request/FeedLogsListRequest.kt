package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * A page of feeding records before ctime.
 */
data class FeedLogsListRequest(var deviceId: String,
                               var accessKey: String? = null,
                               var ctime: String? = null,
                               var limit: Int? = null) : Serializable
