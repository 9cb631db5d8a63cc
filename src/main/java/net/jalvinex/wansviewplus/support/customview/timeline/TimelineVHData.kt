/*
 * Binds one data item of the timeline. It picks the row and tag-strip backgrounds from the record
 * type and the item's ReplayStyle, then shows one tag icon per level slot.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.view.View
import android.widget.ImageView

import androidx.core.view.children

import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataBinding

class TimelineVHData(private val binding: ItemAiTimelineDataBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        // Every path sets both the row background and the tag-strip background, with 0 clearing
        // it, so a recycled holder keeps nothing from its last item. Record type "2" puts a tag
        // background only on NORMAL rows, while other types always use bg_ai_tags_nor.
        when {
            data.recordType == "2" -> {
                when (data.style) {
                    ReplayStyle.NORMAL -> {
                        binding.root.setBackgroundResource(0)
                        binding.layoutTags.setBackgroundResource(R.drawable.bg_ai_tags)
                    }
                    ReplayStyle.FULL -> {
                        binding.root.setBackgroundResource(R.drawable.bg_timeline_ai_full)
                        binding.layoutTags.setBackgroundResource(0)
                    }
                    ReplayStyle.FALL_START -> {
                        binding.root.setBackgroundResource(R.drawable.bg_timeline_ai_left)
                        binding.layoutTags.setBackgroundResource(0)
                    }
                    ReplayStyle.FALL_END -> {
                        binding.root.setBackgroundResource(R.drawable.bg_timeline_ai_right)
                        binding.layoutTags.setBackgroundResource(0)
                    }
                }
            }
            else -> {
                binding.layoutTags.setBackgroundResource(R.drawable.bg_ai_tags_nor)
                when (data.style) {
                    ReplayStyle.NORMAL -> {
                        binding.root.setBackgroundResource(0)
                    }
                    ReplayStyle.FULL -> {
                        binding.root.setBackgroundResource(R.drawable.bg_timeline_ai_full)
                    }
                    ReplayStyle.FALL_START -> {
                        binding.root.setBackgroundResource(R.drawable.bg_timeline_ai_left)
                    }
                    ReplayStyle.FALL_END -> {
                        binding.root.setBackgroundResource(R.drawable.bg_timeline_ai_right)
                    }
                }
            }
        }
        val level = data.level
        // The first level children are slots. A slot shows a tag icon while tags remain, and is
        // otherwise INVISIBLE so it keeps its space; children past level are GONE. For example,
        // level 3 with one tag over four children gives icon, blank, blank, gone. Filled slots
        // must be ImageViews or the cast fails.
        binding.layoutTags.children.forEachIndexed { index, view ->
            if (index < level) {
                if (index < data.tags.size) {
                    view.visibility = View.VISIBLE
                    val tag = data.tags[index]
                    (view as ImageView).setImageResource(tag.iconRes)
                } else {
                    view.visibility = View.INVISIBLE
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
