/*
 * A plain data holder pairing optional tags text with an optional url.
 */
package net.jalvinex.wansviewplus.support.objectbox

data class ItemInfoBean (
    var tags : String? = null,
    var url : String? = null
)
