/*
 * Serializable share token with two expiry fields, an Int expireIn and a Long expireAt.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class ShareTokenBean(
    val shareToken: String,
    val expireIn: Int,
    val expireAt: Long
) : Serializable
