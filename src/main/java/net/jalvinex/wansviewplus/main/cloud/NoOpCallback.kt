/*
 * Callback that accepts any item and always returns null without doing anything else.
 */
package net.jalvinex.wansviewplus.main.cloud

object NoOpCallback : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
