/*
 * Runs one of two loading steps on a replay activity, chosen by the mode fixed at construction:
 * showing the LOADING progress dialog, or reloading the camera and closing that dialog.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.jalvinex.wansviewplus.main.application.MainApplication

internal class DelayedCameraLoader(
        private val mode: Int,
        private val activity: AIReplayActivity
) {

    // Mode 0 shows the progress dialog; mode 1 reloads the camera after a short delay and hides it.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any mode other than 0 or 1 does nothing.
        when (mode) {
            0 -> {
                activity.progressDialogManager.show(AIReplayActivity.LOADING, activity)
            }
            1 -> {
                delay(2000)
                // The camera is read again from the application's device cache by the view model's
                // deviceId, so refreshAll works from that entry.
                activity.viewModel.camera = MainApplication.getInstance().deviceCache.get(activity.viewModel.deviceId)
                activity.viewModel.refreshAll()
                activity.progressDialogManager.dismiss(AIReplayActivity.LOADING, 1)
            }

        }
    }
}
