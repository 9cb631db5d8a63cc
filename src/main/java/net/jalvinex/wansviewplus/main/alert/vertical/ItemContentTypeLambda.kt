package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Returns the content type of the alarm at index, which may be null.
 */
class ItemContentTypeLambda(
    private val contentType: (AlarmEntity) -> Any?,
    private val items: List<AlarmEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
