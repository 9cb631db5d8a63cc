/*
 * Contract for views that take a BaseCustomViewModel and an ActionListener. setData narrows the
 * model to the view's own type and passes it to setDataInternal.
 */
package net.jalvinex.base.customview

import net.jalvinex.base.viewmodel.BaseCustomViewModel

interface BindableView<T : BaseCustomViewModel> {

    fun setActionListener(listener: ActionListener)

    fun setData(data: BaseCustomViewModel) {
        if (data == null) {
            throw IllegalArgumentException("Invalid type " + (data as Any).javaClass.name + " passed to BaseCustomViewModel")
        }
        // The cast to T is unchecked, so a model of another subtype fails only where it is used as
        // T.
        setDataInternal(data as T)
    }

    fun setDataInternal(data: T)


}
