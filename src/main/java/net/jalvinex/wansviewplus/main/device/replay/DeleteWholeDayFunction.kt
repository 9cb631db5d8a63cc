/*
 * Wraps the activity's whole-day delete as a no-argument function value.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal class DeleteWholeDayFunction(private val activity: AIReplayActivity) : () -> Unit {
    override fun invoke() {
        activity.deleteWholeDay()
    }
}
