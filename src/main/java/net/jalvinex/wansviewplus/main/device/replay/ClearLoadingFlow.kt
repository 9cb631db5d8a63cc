/*
 * Clears the view model's refreshing flag; the passed state is ignored.
 */
package net.jalvinex.wansviewplus.main.device.replay

    internal class ClearLoadingFlow(private val model: AIReplayViewModel) {
        suspend operator fun invoke(value: RecordUiState) {
            model.refreshingFlow.value = false
        }
    }
