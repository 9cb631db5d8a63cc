/*
 * A serializable holder for a single enable flag, stored as a string.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

data class Vehicle(
    var enable: String
): Serializable {}
