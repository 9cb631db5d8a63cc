package net.jalvinex.wansviewplus.support.customview.timeline

import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyMediumBinding

/**
 * One empty timeline slot in the medium layout: it only keeps its place on the axis.
 */
class TimelineVHEmptyMedium(binding: ItemAiTimelineEmptyMediumBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        // An empty slot has no recording, tags or thumbnails to show.
    }
}
