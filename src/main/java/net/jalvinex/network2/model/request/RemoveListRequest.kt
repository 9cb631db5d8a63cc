package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The data of remove-list: clips of one SD-card group to delete, by start time in seconds.
 */
data class RemoveListRequest(var deviceId: String,
                             var accessKey: String? = null,
                             var groupId: String? = null,
                             var deleteList: List<GroupRange>? = null) : Serializable
