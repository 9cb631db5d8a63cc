package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The data of remove-groups: the recorded groups from start through end are deleted.
 */
data class RemoveGroupsRequest(var deviceId: String,
                               var accessKey: String? = null,
                               var start: GroupRange? = null,
                               var end: GroupRange? = null) : Serializable
