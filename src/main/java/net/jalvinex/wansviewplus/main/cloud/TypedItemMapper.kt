/*
 * Applies mapper to the element of collection at the given index; an index out of range throws.
 */
package net.jalvinex.wansviewplus.main.cloud

class TypedItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val collection: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R = mapper(collection[index])
}
