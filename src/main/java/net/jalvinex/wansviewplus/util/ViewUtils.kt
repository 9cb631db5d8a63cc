package net.jalvinex.wansviewplus.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat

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

/** How a screen lays its content against the system bars. */
object ViewUtils {

    /** Content runs up under a see-through status bar; the bars stay shown. */
    @JvmStatic
    fun applyHalfImmersive(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Content sits between the system bars again. */
    @JvmStatic
    fun applyNormalBars(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
