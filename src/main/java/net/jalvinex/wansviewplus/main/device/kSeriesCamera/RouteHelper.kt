package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.app.Activity
import android.view.WindowManager

/**
 * Sets or clears a live screen's keep-screen-on flag; the live screen clears it when it is
 * destroyed, as the older live screen does.
 */
object RouteHelper {
    fun setEnabled(activity: Activity, enabled: Boolean) {
        if (enabled) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
