/*
 * Orders strings by their natural lexicographic comparison. FetchRecordsCallback uses it to sort
 * record dates.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal object StringOrder : Comparator<String> {
    override fun compare(s1: String, s2: String): Int = s1.compareTo(s2)
}
