/*
 * Feeds a list of feeding schedules to a RecyclerView, inflating every row from one layout and
 * binding it with TimingFeedViewHolder. Diffing keys rows by each schedule's no and redraws a row
 * when equals reports a change.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutTimingFeedItemBinding
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.FeedTiming

class TimingFeedAdapter(val deviceId:String): ViewBindingListAdapter<FeedTiming>(diffCallBack){

    companion object{
        private val diffCallBack = object: DiffUtil.ItemCallback<FeedTiming>(){
            // The schedule number is the identity, so a schedule whose fields change animates as
            // the same row.
            override fun areItemsTheSame(oldItem: FeedTiming, newItem: FeedTiming): Boolean {
                return  oldItem.no == newItem.no
            }

            override fun areContentsTheSame(oldItem: FeedTiming, newItem: FeedTiming): Boolean {
                // Relies on FeedTiming's equals, so any compared field that differs rebinds the
                // row.
                return oldItem == newItem
            }
        }
    }

    override fun layoutId(position: Int): Int {
        return R.layout.layout_timing_feed_item
    }

    override fun provideViewHolder(parent: ViewGroup, layout: Int): ViewBindingViewHolder<FeedTiming> {
        // Each holder gets its own DeviceApiUnit built from the parent's context, together with
        // the adapter's deviceId.
        return TimingFeedViewHolder(LayoutTimingFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),deviceId, DeviceApiUnit(parent.context))
    }

}
