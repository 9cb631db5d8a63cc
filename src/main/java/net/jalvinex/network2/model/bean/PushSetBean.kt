/*
 * Serializable push setting for a deviceId and relType; setting may be null.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PushSetBean(
        var deviceId:String,
        var relType:String,
        var setting:PushSettingBean?
):Serializable
