/*
 * Applies a talk start or stop to the view model's player, reached through viewReference and
 * customMedia with safe calls, so nothing happens when either is null.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

// Starts or stops talking on the player, muting it while talking in state 0
internal class TalkStateUpdate(
    private val start: Boolean,
    private val viewModel: LiveVerticalViewModel
) {
    fun update() {
        if (start) {
            // A start request is dropped entirely during a switch, so neither the mute nor
            // startTalk runs.
            if (viewModel.switchingInProgress) return
            if (viewModel.viewStateReadOnly.value.state == 0) {
                viewModel.viewReference?.get()?.customMedia?.setMute(true)
            }
            viewModel.viewReference?.get()?.customMedia?.startTalk()
        } else {
            if (viewModel.viewStateReadOnly.value.state == 0 &&
                !viewModel.switchingInProgress
            ) {
                // Restores the muted flag kept in view state; this is skipped during a switch, but
                // stopTalk below still runs.
                viewModel.viewReference?.get()?.customMedia?.setMute(viewModel.viewStateReadOnly.value.muted)
            }
            viewModel.viewReference?.get()?.customMedia?.stopTalk()
        }
    }
}
