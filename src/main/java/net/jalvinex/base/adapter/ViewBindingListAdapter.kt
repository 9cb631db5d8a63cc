/*
 * Base ListAdapter that uses each position's layout id as its view type. onCreateViewHolder hands
 * that id back to the subclass's provideViewHolder, and binding is delegated to the holder's
 * bindData. onDestroyed empties the list when the adapter is registered as a lifecycle observer.
 */
package net.jalvinex.base.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class ViewBindingListAdapter<T>(diffUtil: DiffUtil.ItemCallback<T>) : ListAdapter<T, ViewBindingViewHolder<T>>(diffUtil) {

    protected abstract fun provideViewHolder(parent: ViewGroup, @LayoutRes layout: Int): ViewBindingViewHolder<T>
    protected abstract fun layoutId(position: Int): Int

    /**
     * Rows with the same layout id share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutId(position)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        // The current list is read-only; submitting null clears the adapter's items
        submitList(null)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder<T>, position: Int) {
        // Positions past the current list are skipped instead of throwing.
        if (position >= currentList.size) return

        // A null item throws here.
        val data = getItem(position)!!

        holder.bindData(data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<T> {
        return provideViewHolder(parent, viewType)
    }

}
