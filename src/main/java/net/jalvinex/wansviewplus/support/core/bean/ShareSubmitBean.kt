/*
 * Serializable share record holding the sender's uid, type and name, a device id, extra string
 * entries and a SharePermission.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable
import net.jalvinex.network2.model.bean.SharePermission

data class ShareSubmitBean(
    val senderUid: String,
    val senderType: String,
    val senderName: String,
    val deviceId: String,
    val ext: Map<String, String>,
    val shareCap: SharePermission
) : Serializable
