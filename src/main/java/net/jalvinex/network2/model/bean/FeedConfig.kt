/*
 * Serializable feed setting whose remaining amount is a string that defaults to "100".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FeedConfig(var feedRemain: String = "100") : Serializable
