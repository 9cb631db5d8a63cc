/*
 * Wraps a BaseCustomView as a RecyclerView item view and passes it each bound item.
 */
package net.jalvinex.base.recycleview

import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.customview.BaseCustomView
import net.jalvinex.base.viewmodel.BaseCustomViewModel

class BaseViewHolder(val customView: BaseCustomView<*, out BaseCustomViewModel>) : RecyclerView.ViewHolder(customView) {
    /**
     * The cast drops the view's model type, so the caller must pass an item that fits the view.
     */
    fun bind(item: BaseCustomViewModel) {
        (customView as BaseCustomView<*, BaseCustomViewModel>).setData(item)
    }
}
