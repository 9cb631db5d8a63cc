/*
 * Carries an optional version and url, both null when left out, and both read-only.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdCategoriesBean(
    val version: String? = null,
    val url: String? = null,
) : Serializable
