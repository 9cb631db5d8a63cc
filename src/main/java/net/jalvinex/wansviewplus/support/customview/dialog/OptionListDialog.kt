package net.jalvinex.wansviewplus.support.customview.dialog

import android.content.Context

/**
 * A bottom sheet listing the given options in their order; a tap closes it and reports the
 * option's name and id to onOptionSelected.
 */
class OptionListDialog private constructor(
    context: Context,
    options: LinkedHashMap<String, Int>,
    menuItems: MutableList<BottomMenuDialog.MenuItem>
) : BottomMenuDialog(context, menuItems) {

    constructor(context: Context, options: LinkedHashMap<String, Int>) : this(context, options, ArrayList())

    var onOptionSelected: ((String, Int) -> Unit)? = null

    init {
        // BottomMenuDialog keeps the list it was given, so the items added here are the ones shown.
        for ((name, id) in options) {
            menuItems.add(BottomMenuDialog.MenuItem(name) { onOptionSelected?.invoke(name, id) })
        }
    }
}
