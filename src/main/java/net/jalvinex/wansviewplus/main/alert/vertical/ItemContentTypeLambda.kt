package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Returns the content type of the alarm at p1, which may be null.
 */
class ItemContentTypeLambda(
    private val contentType: (AlarmEntity) -> Any?,
    private val items: List<AlarmEntity>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
