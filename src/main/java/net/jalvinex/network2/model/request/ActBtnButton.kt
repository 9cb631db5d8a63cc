package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * What one action button of a device does.
 */
data class ActBtnButton(var buttonNo: Int? = null, var action: String? = null) : Serializable
