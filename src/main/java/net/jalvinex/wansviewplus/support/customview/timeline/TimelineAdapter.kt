/*
 * Shows each TimelineModel as either a data row or an empty row, in one of two size variants. The
 * row kind comes from the model's isData flag in layoutId, and provideViewHolder turns that layout
 * id into a holder, with timelineMode choosing the compact or medium binding. Lists are diffed by
 * id, and a date string is stored alongside each list submitted through the date-taking overloads.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataBinding
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataMediumBinding
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyBinding
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyMediumBinding

/**
 * Mode 0 uses the default layouts; any other value uses the medium ones.
 */
class TimelineAdapter(private val timelineMode: Int = 0) : ViewBindingListAdapter<TimelineModel>(
    diffCallBack
) {

    /**
     * Date from the last date-taking submitList call; null until one is made.
     */
    var date: String? = null

    companion object {

        private val diffCallBack = object : DiffUtil.ItemCallback<TimelineModel>() {
            override fun areItemsTheSame(
                oldItem: TimelineModel,
                newItem: TimelineModel
            ): Boolean {
                // A matching id marks the same row, so DiffUtil updates it in place instead of
                // removing and re-adding it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TimelineModel,
                newItem: TimelineModel
            ): Boolean {
                // Relies on TimelineModel's equals; when equals reports a difference, the row is
                // rebound.
                return oldItem == newItem
            }

        }
    }

    /**
     * True isData maps to the data layout and false to the empty layout, whatever the mode.
     */
    override fun layoutId(position: Int): Int {
        return if (currentList[position].isData) {
            R.layout.item_ai_timeline_data
        } else {
            R.layout.item_ai_timeline_empty
        }
    }

    override fun provideViewHolder(parent: ViewGroup, layout: Int): ViewBindingViewHolder<TimelineModel> {
        // Any layout other than the data layout goes to the empty holders; the medium holders are
        // still keyed by the default layout ids.
        return if (layout == R.layout.item_ai_timeline_data) {
            if (timelineMode == 0) {
                TimelineVHData(
                    ItemAiTimelineDataBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                TimelineVHDataMedium(
                    ItemAiTimelineDataMediumBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        } else {
            if (timelineMode == 0) {
                TimelineVHEmpty(
                    ItemAiTimelineEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                TimelineVHEmptyMedium(
                    ItemAiTimelineEmptyMediumBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The date is stored before the list is handed on, so it already holds the new value when the
     * update starts; commitCallback is passed through unchanged.
     */
    fun submitList(date: String, list: List<TimelineModel>, commitCallback: Runnable) {
        this.date = date
        submitList(list, commitCallback)
    }

    /**
     * Same as above, without a commit callback.
     */
    fun submitList(date: String, list: List<TimelineModel>) {
        this.date = date
        submitList(list)
    }
}
