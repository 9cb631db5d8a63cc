/*
 * Cancellation handler for failed alarm loads; it discards the throwable.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

object IgnoreThrowableOnFail : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = Unit
}
