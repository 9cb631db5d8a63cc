package net.jalvinex.wansviewplus.util

import java.util.Locale

/** Seconds for display, rounded to one decimal: 2.46 gives "2.5". */
object MathRound {
    fun format(value: Float): String = String.format(Locale.US, "%.1f", value)
}
