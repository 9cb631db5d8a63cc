/*
 * Serializable wrapper holding a non-null list of PushSetBean entries.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PushSetList(
        var settings:List<PushSetBean>
):Serializable
