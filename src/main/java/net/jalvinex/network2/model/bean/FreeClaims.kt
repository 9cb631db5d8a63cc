/*
 * Serializable wrapper holding a mutable list of free claims, empty by default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FreeClaims(var freeClaims: ArrayList<FreeClaim> = ArrayList()) : Serializable
