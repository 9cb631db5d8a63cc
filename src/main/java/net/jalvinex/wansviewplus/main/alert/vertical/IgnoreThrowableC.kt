/*
 * Function that accepts a throwable and does nothing with it.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

object IgnoreThrowableC : Function1<Throwable, Unit> { override fun invoke(throwable: Throwable) = Unit }
