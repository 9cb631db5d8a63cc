package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * The action-button settings of a device.
 */
data class ActBtnSettingRequest(var did: String) : Serializable
