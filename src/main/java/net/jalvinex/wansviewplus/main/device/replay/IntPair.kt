/*
 * Wraps two integers in a Pair, callable only inside this file.
 */
package net.jalvinex.wansviewplus.main.device.replay

private fun intPair(first: Int, second: Int): Pair<Int, Int> {
    return Pair(first, second)
}
