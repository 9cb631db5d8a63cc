/*
 * Base holder that uses a ViewBinding's root as its item view, with subclasses filling it in
 * bindData.
 */
package net.jalvinex.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ViewBindingViewHolder<T>(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    abstract fun bindData(data: T, position: Int)

}
