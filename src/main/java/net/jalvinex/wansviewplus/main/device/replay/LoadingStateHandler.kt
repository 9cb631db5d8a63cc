/*
 * Turns a loading flag into showing or dismissing the progress dialog kept under the "LOADING"
 * key.
 */
package net.jalvinex.wansviewplus.main.device.replay

class LoadingStateHandler(private val activity: AIReplayActivity) {
    suspend fun handle(isLoading: Boolean) {
        if (isLoading) {
            activity.progressDialogManager.show("LOADING", activity)
        } else {
            activity.progressDialogManager.dismiss("LOADING", 0)
        }
    }
}
