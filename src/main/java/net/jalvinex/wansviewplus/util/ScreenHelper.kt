package net.jalvinex.wansviewplus.util

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Hides the status and navigation bars for fullscreen playback, and brings them back.
 */
object ScreenHelper {

    /** Both bars hidden; a swipe shows them for a moment, and the content does not shift. */
    @JvmStatic
    fun hideSystemUi(activity: Activity) {
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /** Both bars shown again; with lightStatusBar the status bar gets dark icons (API 23+). */
    @JvmStatic
    fun showSystemUi(activity: Activity, lightStatusBar: Boolean) {
        var flags = 0
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        activity.window.decorView.systemUiVisibility = flags
    }
}
