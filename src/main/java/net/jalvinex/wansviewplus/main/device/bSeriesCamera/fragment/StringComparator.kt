/*
 * Orders strings lexicographically; a null second argument throws NullPointerException.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

internal object StringComparator : Comparator<String> {
    override fun compare(a: String, b: String?): Int {
        return a.compareTo(b!!)
    }
}
