package net.jalvinex.wansviewplus.util

import android.content.Context

/**
 * The chosen night mode: 0 follows the system, 1 is light, 2 is dark.
 */
object DarkModeHelper {
    private const val KEY_DARK_MODE = "DARK_MODE"

    @JvmStatic
    fun getDarkMode(context: Context): Int =
        PreferenceStore.getInstance(context, "APP").get(KEY_DARK_MODE, 0) as Int

    @JvmStatic
    fun saveDarkMode(context: Context, mode: Int) {
        PreferenceStore.getInstance(context, "APP").put(KEY_DARK_MODE, mode)
    }
}
