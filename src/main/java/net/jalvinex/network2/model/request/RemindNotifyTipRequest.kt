package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Asks to be reminded of a tip later.
 */
data class RemindNotifyTipRequest(var tipId: String) : Serializable
