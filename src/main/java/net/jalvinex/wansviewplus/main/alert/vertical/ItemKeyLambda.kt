package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Returns the key of the alarm at position p1; a p1 outside items throws.
 */
class ItemKeyLambda(
    private val key: (AlarmEntity) -> Any,
    private val items: List<AlarmEntity>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
