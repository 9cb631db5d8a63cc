package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * New action-button settings of a device.
 */
data class ActBtnUpsertRequest(var did: String,
                               var masterUid: String? = null,
                               var buttons: List<ActBtnButton>? = null) : Serializable
