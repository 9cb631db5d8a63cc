package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The data of the recorded-group queries (group-list-ex, group-calendar-ex); day bounds in seconds.
 */
data class StorageGroupQueryRequest(var deviceId: String,
                                    var accessKey: String? = null,
                                    var tzValue: String? = null,
                                    var dayStartTs: Long? = null,
                                    var dayEndTs: Long? = null,
                                    var masterUid: String? = null) : Serializable
