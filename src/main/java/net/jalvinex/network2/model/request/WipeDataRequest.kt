/*
 * Serializable request that must carry a dids list; deviceType stays null unless given.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class WipeDataRequest(
        var dids: List<String>,
        var deviceType: Int? = null
) : Serializable
