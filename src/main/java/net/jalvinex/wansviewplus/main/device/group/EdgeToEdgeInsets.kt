package net.jalvinex.wansviewplus.main.device.group

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a page's content clear of the system bars: pads the view by the bars' insets, as they are
 * now and whenever they change.
 */
object EdgeToEdgeInsets {
    fun apply(activity: Activity, content: View) {
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }
}
