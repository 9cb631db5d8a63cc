/*
 * Cancellation handler for group-list loads; it discards the throwable.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

object IgnoreGroupErrorOnLoad : Function1<Throwable, Unit> { override fun invoke(throwable: Throwable) = Unit }
