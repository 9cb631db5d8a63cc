/*
 * Lists the home screen tabs, each keyed by a lowercase type string.
 */
package net.jalvinex.wansviewplus.main.home

enum class HomeTab(val type: String) {
    DEVICE("device"),
    ALERT("alert"),
    DISCOVERY("discovery"),
    CLOUD("cloud"),
    MALL("mall"),
    MINE("mine");

    companion object {
        /**
         * Matches the exact string; null or an unknown type returns null.
         */
        fun fromType(type: String?): HomeTab? {
            return entries.find { it.type == type }
        }
    }
}
