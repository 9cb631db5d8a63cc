package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * Returns the key of the alarm at position index; an index outside items throws.
 */
class ItemKeyLambda(
    private val key: (AlarmEntity) -> Any,
    private val items: List<AlarmEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
