/*
 * A function object that ignores its argument and always returns null.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(argument: Any?): Nothing? = null
}
