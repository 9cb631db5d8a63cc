/*
 * Serializable group range with every field nullable and null by default, so a no-argument
 * constructor call builds an empty range.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class GroupRange(var groupId: String? = null,
                      var tsStart: Long? = null,
                      var tsEnd: Long? = null) : Serializable {
}
