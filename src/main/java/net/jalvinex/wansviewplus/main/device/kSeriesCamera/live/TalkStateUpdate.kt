package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

// Starts or stops talking on the player, muting it while talking in state 0
internal class TalkStateUpdate(
    private val start: Boolean,
    private val viewModel: LiveVerticalViewModel
) {
    fun update() {
        if (start) {
            // A start request is ignored while switching.
            if (viewModel.isSwitching) return
            if (viewModel.viewState.value.state == 0) {
                // In state 0 the player is muted while talking. Stopping restores the stored muted
                // flag, but not while switching.
                viewModel.viewReference?.get()?.customMedia?.setMute(true)
            }
            viewModel.viewReference?.get()?.customMedia?.startTalk()
        } else {
            if (viewModel.viewState.value.state == 0 &&
                !viewModel.isSwitching
            ) {
                viewModel.viewReference?.get()?.customMedia?.setMute(viewModel.viewState.value.muted)
            }
            viewModel.viewReference?.get()?.customMedia?.stopTalk()
        }
    }
}
