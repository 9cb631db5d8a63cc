/*
 * Fills one feed log row with the time, the amount, and an icon and label chosen from the trigger
 * string. The mechanical, manual and timing feed events show the amount. The exception, no-food
 * and remainNotify notices hide it. For remainNotify, feedType and isShortage together pick the
 * icon and text.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import net.jalvinex.wansviewplus.util.TimeUtils

import android.annotation.SuppressLint
import android.view.View

import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutFeedLogItemBinding
import net.jalvinex.wansviewplus.support.core.bean.FeedLog

class FeedRecordViewHolder(private val binding: LayoutFeedLogItemBinding) : ViewBindingViewHolder<FeedLog>(binding) {

    @SuppressLint("SetTextI18n")
    override fun bindData(data: FeedLog, position: Int) {
        // Time and amount are written before the trigger check, even for notices that later hide
        // the amount.
        binding.textFeedTime.text = TimeUtils.formatTime(data.ctime)
        binding.textFeedAmount.text = data.feedQuantity.toString()
        // Each branch sets the icon, label and amount visibility itself. A trigger that matches no
        // branch sets none of them.
        when(data.trigger) {
            "mechanical"->{
                binding.imageFeedType.setImageResource(R.drawable.ic_mechanical_feed)
                binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_mechanical)
                binding.textFeedAmount.visibility = View.VISIBLE
            }

            "manual" ->{
                binding.imageFeedType.setImageResource(R.drawable.ic_manual_feed)
                binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_manual)
                binding.textFeedAmount.visibility = View.VISIBLE
            }

            "timing"->{
                binding.imageFeedType.setImageResource(R.drawable.ic_timing_feed)
                binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_timing)
                binding.textFeedAmount.visibility = View.VISIBLE
            }

            "feedStuck"->{
                binding.imageFeedType.setImageResource(R.drawable.ic_feed_exception)
                binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_exception)
                binding.textFeedAmount.visibility = View.GONE
            }

            "feedLack"->{
                binding.imageFeedType.setImageResource(R.drawable.ic_feed_none)
                binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_no_food)
                binding.textFeedAmount.visibility = View.GONE
            }

            "remainNotify"->{
                when(data.feedType) {
                    // feedType 2 is the manual case. isShortage chooses between the pre-feed
                    // shortage visuals and the pre-feed info visuals.
                    2->{
                        // 手动喂食
                        if(data.isShortage()){// 待投喂量不足
                            binding.imageFeedType.setImageResource(R.drawable.ic_manual_feed_pre_shortage)
                            binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_manual_pre_shortage)
                        }else{
                            binding.imageFeedType.setImageResource(R.drawable.ic_manual_feed_pre_info)
                            binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_manual_pre_info)
                        }
                    }

                    else ->{
                        // Any other feedType reuses the feedLack no-food visuals when isShortage
                        // is true, and the low-food visuals otherwise.
                        if(data.isShortage()) {// 待投喂量不足
                            binding.imageFeedType.setImageResource(R.drawable.ic_feed_none)
                            binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_no_food)
                        } else {
                            binding.imageFeedType.setImageResource(R.drawable.ic_feed_low)
                            binding.textFeedType.text = binding.root.context.getString(R.string.feeds_record_low_food)
                        }
                    }
                }
                // After either inner branch, remaining-food notices always hide the amount.
                binding.textFeedAmount.visibility = View.GONE
            }
        }
    }
}
