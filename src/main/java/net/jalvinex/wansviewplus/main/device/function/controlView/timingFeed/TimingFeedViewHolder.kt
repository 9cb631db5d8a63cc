/*
 * Shows one feeding schedule row and lets the user switch it on or off. bindData formats the time
 * either from a one-off timestamp in seconds, read in the schedule's time zone, or from a
 * start-time string plus a list of weekdays, and it wires the row and switch listeners. A user
 * toggle goes to changeTimingFeed, which shows a loading dialog, rolls a past one-off time forward
 * a day, and refuses to enable a conflicting schedule. It then updates the matching entry in a
 * copy of the cached config and sends the list to the device API, storing the copy in the cache on
 * success.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed

import android.annotation.SuppressLint
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutTimingFeedItemBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.FeedTimeSettingActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.FeedTimingValidator
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.network2.model.bean.FeedTimingConfig
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import java.util.Calendar
import java.util.TimeZone

class TimingFeedViewHolder(private val binding: LayoutTimingFeedItemBinding,private val deviceId: String, private val deviceApiUnit: DeviceApiUnit) : ViewBindingViewHolder<FeedTiming>(binding){

    companion object{
        /**
         * Shared key so that show and dismiss address the same dialog.
         */
        private const val LOADING = "LOADING"
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(data: FeedTiming, position: Int) {
        // enable is an int flag; only 1 shows the switch as on.
        binding.switchFeedTimeActive.isChecked = data.enable == 1
        if ("once".equals(data.type)){
            val onceCalendar = Calendar.getInstance(TimeZone.getTimeZone(data.tzName))
            // Seconds to milliseconds, e.g. 1,700,000,000 becomes 1,700,000,000,000.
            onceCalendar.timeInMillis = data.onceTimestamp*1000
            val onceHour = onceCalendar.get(Calendar.HOUR_OF_DAY)
            val onceMinute = onceCalendar.get(Calendar.MINUTE)
            // Minutes are zero-padded (5 becomes "05") but hours are not, giving "7:05".
            val minuteText = if (onceMinute < 10) "0$onceMinute" else "$onceMinute"
            binding.textFeedTime.text = binding.root.context.getString(R.string.feed_time) + onceHour + ":" + minuteText
            binding.textRepeat.text = binding.root.context.getString(R.string.label_once)
        }else{
            if (data.startTime == null)
                // Writes the default back into the bound item itself.
                data.startTime = "000000"
            // Drops the last two characters, the seconds, so "083000" becomes "0830", and the
            // insert below gives "08:30"; startTime needs at least four characters or substring or
            // insert throws.
            var timeText = data.startTime!!.substring(0, data.startTime!!.length - 2)
            val strBuild = StringBuilder(timeText)
            binding.textFeedTime.text = binding.root.context.getString(R.string.feed_time) + strBuild.insert(2, ":")

            // Seven or more entries are shown as every day; a shorter list is sorted and named one
            // day at a time.
            val repeatWeek = if (data.repeatWeekList.size >= 7) binding.root.context.getString(R.string.everyday) else {
                val sortList = data.repeatWeekList.sorted()
                val weekValue = StringBuilder()
                sortList!!.forEach {
                    var intValue = it.toInt()
                    // Days are 1-based, so "3" picks WEEK_DAYS[2]; each name is followed by a
                    // space, leaving a trailing one.
                    weekValue.append(TimeUtils.WEEK_DAYS[intValue - 1]).append(" ")
                }
                weekValue.toString()
            }
            binding.textRepeat.text = repeatWeek
        }
        binding.textFeedAmount.text = binding.root.context.getString(R.string.feed_amount)+":"+data.feedQuantity

        binding.root.setOnClickListener {
            val context = binding.root.context
            // Opens the settings screen for this schedule, identified by its number.
            FeedTimeSettingActivity.start(context, deviceId, data.getNo())
        }
        binding.switchFeedTimeActive.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (buttonView.isPressed){
                changeTimingFeed(data, isChecked)
            }
        }
    }

    /**
     * 校验
     *
     */
    private fun changeTimingFeed(data: FeedTiming, active: Boolean) {
        // Shown before any work; the conflict and callback paths dismiss it with the same key.
        DialogManager.getInstance().show(LOADING, binding.root.getContext())
        val deviceStatus: MainApplication = MainApplication.getInstance()
        val rata = deviceStatus.deviceCache.get(deviceId)
        //新建，以免改动原有数据
        val originalFeedTimingConfig: FeedTimingConfig = rata.feedTimingConfig
        val feedTimingConfig: FeedTimingConfig = originalFeedTimingConfig.copy()
        if ("once".equals(data.type)) {
            val onceCalendar = Calendar.getInstance(TimeZone.getTimeZone(data.tzName))
            onceCalendar.timeInMillis = data.onceTimestamp*1000
            // Builds today's date at the one-off hour, minute and second; if that has passed, it
            // moves to tomorrow. For example, 08:00 checked at 09:00 becomes 08:00 tomorrow, and
            // the value is stored back into data in seconds.
            val currentCalendar = Calendar.getInstance(TimeZone.getTimeZone(data.tzName))
            currentCalendar[Calendar.HOUR_OF_DAY] = onceCalendar[Calendar.HOUR_OF_DAY]
            currentCalendar[Calendar.MINUTE] = onceCalendar[Calendar.MINUTE]
            currentCalendar[Calendar.SECOND] = onceCalendar[Calendar.SECOND]
            if (currentCalendar.timeInMillis < System.currentTimeMillis()) {
                currentCalendar.add(Calendar.DATE, 1)
                data.onceTimestamp = currentCalendar.getTimeInMillis()/1000
            }
        }
        // Only enabling is checked for conflicts; on a conflict the switch goes back off and
        // nothing is sent.
        if (active && FeedTimingValidator.isDuplicate(deviceId, data)) {
            DialogManager.getInstance().dismiss(LOADING,0)
            binding.switchFeedTimeActive.isChecked = false
            ToastUtil.showShortToast(R.string.feed_plan_time_conflict)
            return
        }
        val timingList: ArrayList<FeedTiming>? = feedTimingConfig.timings
        if (timingList != null) {
            // The entry is matched by number; if there is no match, the list is sent unchanged.
            val findFirst = timingList.find { it.getNo() == data.getNo() }
            if (findFirst != null) {
                findFirst.enable = if (active) 1 else 0
                findFirst.onceTimestamp = data.onceTimestamp
            }
        }
        if (timingList != null) {
            deviceApiUnit.updateFeedTimings(deviceId, timingList, object : ApiCallback<Any>{
                override fun onFail(code: Int, msg: String) {
                    DialogManager.getInstance().dismiss(LOADING,0)
                    // Puts the switch back to its state before the tap.
                    binding.switchFeedTimeActive.isChecked = !active
                    ToastUtil.showSnackbar(binding.root, msg)
                }

                override fun onSuccess(bean: Any?) {
                    DialogManager.getInstance().dismiss(LOADING,0)
                    // The cached config is replaced by the copy only after the update call
                    // succeeds.
                    MainApplication.getInstance().deviceCache.get(deviceId).feedTimingConfig = feedTimingConfig
                }
            })
        }
    }
}
