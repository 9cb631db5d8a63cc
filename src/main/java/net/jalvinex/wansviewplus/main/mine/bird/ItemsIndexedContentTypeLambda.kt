package net.jalvinex.wansviewplus.main.mine.bird

internal class ItemsIndexedContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    // No content type is set for the items
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though null is always returned.
        items[index]
        return null
    }
}
