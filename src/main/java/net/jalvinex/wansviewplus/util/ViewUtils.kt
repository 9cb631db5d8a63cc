package net.jalvinex.wansviewplus.util

import android.view.View

/** Hides the view without keeping its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Sets the text in bold, keeping its typeface. */
fun android.widget.TextView.applyTextStyle() {
    setTypeface(typeface, android.graphics.Typeface.BOLD)
}
