/*
 * Binds a list of Timings to rows built from one layout, each handled by a TimingViewHolder. The
 * adapter passes its deviceId and type to every holder. The two factories differ only in that
 * type, 0 or 1. All holders share one DeviceApiUnit, and list updates are diffed by each item's
 * no.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutBabyTimingItemBinding
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.Timings

class TimingAdapter(private val deviceId: String, private val type: Int) : ViewBindingListAdapter<Timings>(diffCallBack) {

    private var deviceApiUnit: DeviceApiUnit? = null
    override fun layoutId(position: Int): Int = R.layout.layout_baby_timing_item

    override fun provideViewHolder(parent: ViewGroup, layout: Int): ViewBindingViewHolder<Timings> {
        // The unit is built once, from the first parent's context, and reused for every later
        // holder.
        if (deviceApiUnit == null) {
            deviceApiUnit = DeviceApiUnit(parent.context)
        }
        return TimingViewHolder(LayoutBabyTimingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), deviceId, type, deviceApiUnit!!)
    }

    companion object {
        fun createTypeZero(deviceId: String): TimingAdapter {
            return TimingAdapter(deviceId,0)
        }

        fun createTypeOne(deviceId: String): TimingAdapter {
            return TimingAdapter(deviceId,1)
        }

        /**
         * Rows with the same no count as one item, so a change in its other fields rebinds that
         * row instead of removing it and inserting a new one. Content equality relies on
         * Timings.equals.
         */
        private val diffCallBack = object : DiffUtil.ItemCallback<Timings>() {
            override fun areItemsTheSame(oldItem: Timings, newItem: Timings): Boolean {
                return oldItem.no == newItem.no
            }

            override fun areContentsTheSame(oldItem: Timings, newItem: Timings): Boolean {
                return oldItem == newItem
            }
        }
    }
}
