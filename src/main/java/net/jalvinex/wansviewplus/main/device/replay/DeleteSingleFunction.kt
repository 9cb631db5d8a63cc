/*
 * Wraps the activity's single-item delete as a no-argument function value.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal class DeleteSingleFunction(private val activity: AIReplayActivity) : () -> Unit {
    override fun invoke() {
        activity.deleteSingle()
    }
}
