/*
 * Shows feed log entries through the shared view-binding list adapter. Every row inflates the feed
 * log item layout and is bound by FeedRecordViewHolder.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutFeedLogItemBinding
import net.jalvinex.wansviewplus.support.core.bean.FeedLog

class FeedRecordAdapter() : ViewBindingListAdapter<FeedLog>(diffCallBack) {

    companion object {

        private val diffCallBack = object : DiffUtil.ItemCallback<FeedLog>(){
            // Identity is the ctime alone, so two logs with the same timestamp are treated as one
            // item when lists are diffed.
            override fun areItemsTheSame(oldItem: FeedLog, newItem: FeedLog): Boolean {
                return oldItem.ctime == newItem.ctime
            }

            override fun areContentsTheSame(oldItem: FeedLog, newItem: FeedLog): Boolean {
                // Contents are compared with FeedLog equality, and a change triggers a rebind of
                // that row.
                return oldItem == newItem
            }
        }
    }

    override fun provideViewHolder(parent: ViewGroup, layout: Int): ViewBindingViewHolder<FeedLog> {
        val binding = LayoutFeedLogItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return FeedRecordViewHolder(binding)
    }

    /**
     * Every position returns the same layout, so the list has a single view type.
     */
    override fun layoutId(position: Int): Int {
        return R.layout.layout_feed_log_item
    }
}
