/*
 * Serializable value holder for one device share record, in which every field is nullable.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class DeviceShareInfo(
    var receiverName: String?,
    var createTs: Long?,
    var sendStatus: String?,
    var optStatus: String?,
    var rcvStatus: String?,
    var receiverUid: String?
) : Serializable
