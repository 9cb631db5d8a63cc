/*
 * A serializable holder for four optional strings: value, confidence, type and xvalue.
 */
package net.jalvinex.wansviewplus.support.objectbox

import java.io.Serializable

data class Cognitives(
    var value: String? = null,
    var confidence: String? = null,
    var type: String? = null,
    var xvalue: String? = null
) : Serializable
