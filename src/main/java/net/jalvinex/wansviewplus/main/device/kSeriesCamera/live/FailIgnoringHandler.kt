/*
 * AlarmListCallback hands this to resume after a failure; it runs if the waiting coroutine was
 * cancelled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

internal object FailIgnoringHandler : Function1<Throwable, Unit> {
    // the cancellation cause is ignored
    fun handleError(it: Throwable) {
    }

    override fun invoke(cause: Throwable) {
        this.handleError(cause)
    }
}
