/*
 * Zero-pads strings of one to four characters to four, so "7" becomes "0007". Other lengths give
 * null.
 */
package net.jalvinex.base.util

fun String.formatToCountryCode(): String? {
    return when (this.length) {
        1 -> "000$this"
        2 -> "00$this"
        3 -> "0$this"
        4 -> this
        else -> null
    }
}
