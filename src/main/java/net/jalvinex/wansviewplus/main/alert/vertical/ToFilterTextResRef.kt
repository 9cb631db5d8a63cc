/*
 * Exposes AlertTextResolver.toFilterTextRes as a reusable (String) -> Int function object.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

internal object ToFilterTextResRef : (String) -> Int {
    override fun invoke(module: String): Int = AlertTextResolver.toFilterTextRes(module)
}
