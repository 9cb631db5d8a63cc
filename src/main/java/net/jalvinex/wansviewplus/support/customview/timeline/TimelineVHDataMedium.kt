/*
 * Performs the same binding as TimelineVHData on the medium-size item layout: the record type and
 * ReplayStyle choose the backgrounds, and the item's level decides how many tag slots are shown.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.view.View
import android.widget.ImageView

import androidx.core.view.children

import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataMediumBinding

class TimelineVHDataMedium(private val binding: ItemAiTimelineDataMediumBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        // Each record-type and style combination writes both backgrounds, using 0 to clear, so
        // recycled rows carry no stale drawable. Only type "2" with NORMAL style gives the tag
        // strip bg_ai_tags; FULL, FALL_START and FALL_END leave it bare, and any other type keeps
        // bg_ai_tags_nor.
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
        // Children with an index below level stay in the layout: VISIBLE with the matching tag's
        // icon if one exists, and INVISIBLE if tags run out. The rest are GONE. For example, level
        // 2 with two tags and three children shows two icons and hides the third. A non-ImageView
        // child in a filled slot throws on the cast.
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
