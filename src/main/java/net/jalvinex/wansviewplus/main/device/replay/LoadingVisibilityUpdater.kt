/*
 * Shows the loading view when loading is true; otherwise sets it GONE, so it takes no layout
 * space.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View

internal class LoadingVisibilityUpdater(private val activity: AIReplayActivity) {
    suspend operator fun invoke(loading: Boolean) {
        activity.playAreaBinding.lavLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
