/*
 * Maps a list index to mapper's result for the element of data at that index; an index out of
 * range throws.
 */
package net.jalvinex.wansviewplus.main.cloud

class ItemMapper(
    private val mapper: (Any?) -> Any?,
    private val data: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(data[index])
}
