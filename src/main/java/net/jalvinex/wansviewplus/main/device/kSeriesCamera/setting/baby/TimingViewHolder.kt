package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.BabyFeedConfig
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutBabyTimingItemBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.Timings
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * One row of the timing list (type 0 night light, 1 feeding reminder): its time, repeat days and
 * note or light state. The switch turns the timing on or off on the device; a tap opens it.
 */
class TimingViewHolder(
    private val binding: LayoutBabyTimingItemBinding,
    private val deviceId: String,
    private val type: Int,
    private val deviceApiUnit: DeviceApiUnit,
) : ViewBindingViewHolder<Timings>(binding) {

    private var reverting = false

    override fun bindData(data: Timings, position: Int) {
        val context = binding.root.context
        val time = data.startTime ?: "000000"
        binding.textTime.text = StringBuilder(time.substring(0, time.length - 2)).insert(2, ":")
        val days = data.getRepeatWeekList()
        binding.textRepeat.text = when {
            "once" == data.type -> context.getString(R.string.Pc)
            days.size >= 7 -> context.getString(R.string.Tf)
            else -> days.sorted().joinToString(" ") { TimeUtils.WEEK_DAYS[it - 1] }
        }
        binding.textNote.text = if (type == 1) {
            data.note ?: ""
        } else {
            context.getString(if (data.state == "on") R.string.Wc else R.string.Vc)
        }
        binding.switchEnable.setOnCheckedChangeListener(null)
        binding.switchEnable.isChecked = data.enable == 1
        binding.switchEnable.setOnCheckedChangeListener { view, checked ->
            if (!reverting) setEnabled(data, checked) { reverting = true; view.isChecked = !checked; reverting = false }
        }
        binding.root.setOnClickListener {
            if (type == 1) TimingFeedActivity.start(context, deviceId, data)
            else TimingNightLampActivity.start(context, deviceId, data)
        }
    }

    /** Sends the device's list with this timing switched; on failure the switch goes back. */
    private fun setEnabled(data: Timings, enabled: Boolean, revert: () -> Unit) {
        val camera = MainApplication.getInstance().deviceCache[deviceId] ?: return
        val saved = (if (type == 1) camera.babyFeedConfig?.timings else camera.nightlightConfig?.timings) ?: emptyList()
        val list = saved.map { if (it.no == data.no) it.copy(enable = if (enabled) 1 else 0) else it }
        val done = object : ApiCallback<Any?> {
            override fun onSuccess(result: Any?) {
                data.enable = if (enabled) 1 else 0
                if (type == 1) {
                    camera.babyFeedConfig = (camera.babyFeedConfig ?: BabyFeedConfig()).also { it.timings = list }
                } else {
                    camera.nightlightConfig = (camera.nightlightConfig ?: NightlightConfig()).also { it.timings = list }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.showShortToast(msg)
                revert()
            }
        }
        if (type == 1) {
            deviceApiUnit.setBabyFeed(camera.gatewayUrl, deviceId, list, done)
        } else {
            deviceApiUnit.setNightlight(camera.gatewayUrl, deviceId, camera.nightlightConfig?.state ?: "off", list, done)
        }
    }
}
