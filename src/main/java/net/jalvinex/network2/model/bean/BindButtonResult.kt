/*
 * Groups a required did with an optional masterUid and an optional BindButton list.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BindButtonResult(
        var did: String,
        var masterUid: String?,
        var buttons: List<BindButton>?
) : Serializable
