/*
 * Shows timeline edit entries in a list and tracks which ones are selected. A tap in a row is
 * reported back to the adapter, which flips that item's isSelect flag in place, redraws the row
 * and then calls the optional onItemClick callback so the screen can react. hasSelected,
 * hasUnselected, selectAll and unselectAll all work on the same flags in currentList, so they see
 * every toggle made by taps.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEditBinding

class AIReplayEditAdapter(
    private val onItemClick: (() -> Unit)? = null
) : ViewBindingListAdapter<TimelineEditModel> (diffCallBack) {
    override fun layoutId(position: Int): Int {
        return R.layout.item_ai_timeline_edit
    }

    override fun provideViewHolder(
        parent: ViewGroup,
        layout: Int
    ): ViewBindingViewHolder<TimelineEditModel> {

        val binding = ItemAiTimelineEditBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // this::onItemClick resolves to the two-argument member function, not the constructor
        // property, because the holder expects a (TimelineEditModel, Int) -> Unit.
        return AIReplayEditViewHolder(
            binding,
            onItemClick = this::onItemClick
        )
    }

    /**
     * The model is changed in place rather than through a new submitted list, so notifyItemChanged
     * is what makes the row rebind with its new check state.
     */
    internal fun onItemClick(data: TimelineEditModel, position: Int) {
        data.apply {
            isSelect = !isSelect
        }

        notifyItemChanged(position)
        onItemClick?.invoke()
    }

    /**
     * On an empty list, both this and hasUnselected return false.
     */
    fun hasSelected(): Boolean {
        return currentList.any {
            it.isSelect
        }
    }

    fun hasUnselected(): Boolean {
        return currentList.any {
            !it.isSelect
        }
    }

    /**
     * Only rows whose flag actually changes are notified, so if every row is already selected,
     * nothing is redrawn.
     */
    fun selectAll() {
        currentList.forEachIndexed { i, t ->
            if (!t.isSelect) {
                t.isSelect = true
                notifyItemChanged(i)
            }
        }
    }

    fun unselectAll() {
        currentList.forEachIndexed { i, t ->
            if (t.isSelect) {
                t.isSelect = false
                notifyItemChanged(i)
            }
        }
    }

    companion object {
        private val diffCallBack: DiffUtil.ItemCallback<TimelineEditModel> =
            object : DiffUtil.ItemCallback<TimelineEditModel>() {
                override fun areItemsTheSame(
                    oldItem: TimelineEditModel,
                    newItem: TimelineEditModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: TimelineEditModel,
                    newItem: TimelineEditModel
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
