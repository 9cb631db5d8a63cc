/*
 * Cancellation handler for group-list failures; it discards the throwable.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

object IgnoreGroupErrorOnFail : Function1<Throwable, Unit> { override fun invoke(throwable: Throwable) = Unit }
