/*
 * Edits one feeding-schedule entry of a camera's feeder and saves it when the user leaves the
 * screen. initData takes the device's cached feeding config, then either picks an existing entry
 * by its number or creates a new one with a free number. The entry's start time is kept apart in
 * startTime as an HHmmss string. The time, amount, outlet and weekday dialogs change feedTiming or
 * startTime and then call refreshViews. Every back action, including the delete row, runs
 * saveFeedTiming, which rebuilds the whole timing list, sends it through DeviceApiUnit and writes
 * the new config into the device cache only on success.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.network2.model.bean.FeedTimingConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.databinding.ActivityFeedTimeSettingBinding
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog

/**
 * 喂食定时设置
 */
class FeedTimeSettingActivity : BaseTittleActivity() {

    companion object Launcher {

        private const val DEVICE_ID = "DEVICE_ID"

        private const val FEED_TIME_NO = "FEED_TIME_NO"

        /**
         * A null feedTimerNo reads back as -1 in initData, and -1 means a new entry is created
         * instead of an existing one being edited.
         */
        fun start(context: Context, deviceId: String, feedTimerNo: Int? = null) {
            context.startActivity(
                Intent(context, FeedTimeSettingActivity::class.java)
                    .putExtras(
                        bundleOf(
                            FEED_TIME_NO to feedTimerNo,
                            DEVICE_ID to deviceId
                        )
                    )
            )
        }
    }

    private lateinit var binding: ActivityFeedTimeSettingBinding

    private lateinit var deviceApiUnit: DeviceApiUnit

    private lateinit var timeDialog: TimePickerDialog

    private lateinit var amountDialog: AmountPickerDialog

    private lateinit var weekDayDialog: WeekdayDialog

    private var deviceId: String? = null

    private var camera: Camera? = null

    /**
     * Set only by the delete row; saveFeedTiming then removes the entry instead of adding or
     * replacing it.
     */
    private var delete: Boolean = false

    private lateinit var feedTiming: FeedTiming

    /**
     * Kept as a six-digit HHmmss string, parsed by substring, and copied into feedTiming only when
     * saving.
     */
    private lateinit var startTime: String

    // 重置机位喂食信息
    private fun resetFeedQuantities() {
        // With a single outlet the per-outlet lists are cleared, so only feedQuantity carries the
        // amount.
        if (!isMultiOutlet()) {
            feedTiming.outlets = null
            feedTiming.feedQuantities = null
            feedTiming.feedUnit = "piece"
            return
        }
        applyFeedQuantities(getFeedQuantityList())
    }

    // 应用机位喂食信息
    private fun applyFeedQuantities(amounts: List<Int>) {
        val outletCount = getOutletCount()
        // Drops entries beyond the outlet count and clamps each amount to 0..10; for example, 2
        // outlets and [12, 3, 5] give [10, 3].
        val normalizedAmounts = amounts.take(outletCount).map {
            it.coerceIn(0, 10)
        }
        feedTiming.outlets = (0 until outletCount).toList()
        feedTiming.feedQuantities = normalizedAmounts
        // Multi-outlet entries carry their amounts only in feedQuantities, so the single amount is
        // zeroed.
        feedTiming.feedQuantity = 0
        feedTiming.feedUnit = "piece"
    }

    private fun getOutletCount(): Int {
        // Clamped to 1..3, and a missing camera or outlet count counts as 1; for example, 5
        // becomes 3 and 0 becomes 1.
        return camera?.feedingOutlets?.coerceAtLeast(1)?.coerceAtMost(3) ?: 1
    }

    private fun isMultiOutlet(): Boolean {
        return getOutletCount() > 1
    }

    /** 获得当前机位喂食信息 */
    private fun getFeedQuantityList(): List<Int> {
        val outletCount = getOutletCount()
        val list = feedTiming.feedQuantities?.let {
            it.take(outletCount).map { amount -> amount.coerceIn(0, 10) }
        }
        // 校验喂食信息
        return if (list != null && list.size == outletCount) {
            list
        } else {
            // 用单一喂食量填充每个机位
            (0 until outletCount).map { feedTiming.feedQuantity.coerceIn(0, 10) }
        }
    }

    private fun showFeedQuantityDialog() {
        // Normalizes the lists first, so the dialog always gets one value per outlet; its result
        // goes through applyFeedQuantities again.
        resetFeedQuantities()
        val outletCount = getOutletCount()
        val feedQuantities = feedTiming.feedQuantities.orEmpty()

        FeedQuantityDialog(this, outletCount, feedQuantities).apply {
            setOnOutletsSelectedListener { selectedAmounts ->
                applyFeedQuantities(selectedAmounts)
                refreshViews()
            }
        }.show()
    }


    private fun saveFeedTiming() {
        DialogManager.getInstance().show("LOADING", this)
        resetFeedQuantities()
        //如果是一次性的，把时间字段转换成时间戳，已过的话设置为明天的同一时间
        if ("once" == feedTiming.type) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(camera?.timeConfig?.tzName))
            val hour = startTime.substring(0, 2).toInt()
            val minute = startTime.substring(2, 4).toInt()
            val second = startTime.substring(4, 6).toInt()
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
            }
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // Stored in seconds, matching the multiplication by 1000 when initData reads it back.
            feedTiming.onceTimestamp = calendar.timeInMillis / 1000
        } else {
            feedTiming.startTime = startTime
        }

        // The list is edited on a copy, and the cache gets the copy only in onSuccess.
        val oldConfig = MainApplication.getInstance().deviceCache[deviceId].feedTimingConfig
        val newConfig = if (oldConfig != null) {
            oldConfig.copy()
        } else {
            FeedTimingConfig(ArrayList())
        }
        if (newConfig.timings == null) {
            newConfig.timings = ArrayList()
        }
        // Entries are matched by number; a replacement keeps its old position and a new entry is
        // appended.
        val oldIndex = newConfig.timings!!.indexOfFirst { it.no == feedTiming.no }
        if (delete) {
            if (oldIndex != -1) {
                newConfig.timings!!.removeAt(oldIndex)
            }
        } else {
            // 本地校验是否已经存在两条完全一样的数据
            if (FeedTimingValidator.isDuplicate(deviceId!!, feedTiming)) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                ToastUtil.showShortToast(R.string.Tj)
                return
            }
            if (oldIndex == -1) {
                newConfig.timings!!.add(feedTiming)
            } else {
                newConfig.timings!!.removeAt(oldIndex)
                newConfig.timings!!.add(oldIndex, feedTiming)
            }
        }

        // The whole timing list is sent, not just this entry; on failure the screen still closes
        // and the cache keeps the old config.
        deviceApiUnit.setFeedTimings(deviceId, newConfig.timings,
            object : ApiCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                    MainApplication.getInstance().deviceCache[deviceId].feedTimingConfig = newConfig
                    finish()
                }

                override fun onFail(
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    DialogManager.getInstance().dismiss("LOADING", 0)
                    ToastUtil.showShortToast(errorMsg)
                    finish()
                }

            }
        )
    }

    private fun bindMultiOutletValues() {
        val values = getFeedQuantityList()
        binding.tvFeedMount.visibility = View.GONE
        binding.multiAmountLayout.visibility = View.VISIBLE
        binding.middleAmountLayout.visibility = if (getOutletCount() == 3) View.VISIBLE else View.GONE
        binding.firstAmountText.text = values[0].toString()
        // With 2 outlets the last field shows values[1]; the middle field is filled only with 3
        // outlets.
        binding.lastAmountText.text = values[getOutletCount() - 1].toString()
        if (getOutletCount() == 3) {
            binding.middleAmountText.text = values[1].toString()
        }
    }

    private fun refreshViews() {
        // 刷新数据的选中状态
        binding.switchFeedActive.isChecked = feedTiming.enable == 1
        binding.tvStartTime.text = TimeUtils.formatDisplayTime(startTime, TimeUtils.is24Hour())
        if (isMultiOutlet()) {
            bindMultiOutletValues()
        } else {
            binding.tvFeedMount.visibility = View.VISIBLE
            binding.multiAmountLayout.visibility = View.GONE
            binding.tvFeedMount.text = feedTiming.feedQuantity.toString()
        }
        // Repeat days are numbered 1..7 and index WEEK_DAYS at it - 1; for example, [3, 1] shows
        // WEEK_DAYS[0] then WEEK_DAYS[2], each followed by a space.
        val weekDaysStr = if ("once" == feedTiming.type) {
            binding.root.context.getString(R.string.Pc)
        } else {
            if (feedTiming.repeatWeekList.size >= 7) {
                binding.root.context.getString(R.string.Tf)
            } else {
                buildString {
                    feedTiming.repeatWeekList.sorted().forEach {
                        append(TimeUtils.WEEK_DAYS[it - 1]).append(" ")
                    }
                }
            }
        }
        binding.tvRepeatTimeOne.text = weekDaysStr
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        deviceId = intent.getStringExtra(DEVICE_ID)
        // -1 means no entry number was passed, so a new entry is created.
        val feedTimerNo = intent.getIntExtra(FEED_TIME_NO, -1)
        camera = MainApplication.getInstance().deviceCache[deviceId]
        val oldConfig = MainApplication.getInstance().deviceCache[deviceId].feedTimingConfig

        val newConfig = oldConfig?.copy() ?: FeedTimingConfig(ArrayList())
        if (deviceId.isNullOrEmpty()) {
            ToastUtil.showShortToast(R.string.F6)
        } else {
            deviceApiUnit = DeviceApiUnit(this)
            feedTiming = if (feedTimerNo == -1) {
                val timingLimit = camera!!.feedingTimingLimit
                // Free number search: an empty list gives 1, otherwise the first of 1 until
                // timingLimit that is not in use; for example, limit 5 with 1, 2 and 4 used gives
                // 3, and if all are used the number stays timingLimit.
                var no = timingLimit
                if (newConfig.timings == null || newConfig.timings!!.size == 0) {
                    no = 1
                } else {
                    // 查找第一个未被占用的定时编号
                    for (i in 1 until timingLimit) {
                        val find = newConfig.timings?.find { item -> item.no == i }
                        if (find == null) {
                            no = i
                            break
                        }
                    }
                }
                // New entries start at the current time in the camera's time zone.
                FeedTiming.initFeedTiming(no).apply {
                    startTime = TimeUtils.formatTime(
                        camera?.timeConfig?.tzName, System.currentTimeMillis()
                    )
                }
            } else {
                // A number not found in the cached list still gets a fresh entry with that same
                // number.
                newConfig.timings?.find { item -> item.no == feedTimerNo }
                    ?: FeedTiming.initFeedTiming(feedTimerNo).apply {
                        startTime = TimeUtils.formatTime(
                            camera?.timeConfig?.tzName, System.currentTimeMillis()
                        )
                    }
            }

            // One-shot entries rebuild the HHmmss string from their stored timestamp; repeat
            // entries use the stored string, or midnight if it is missing.
            startTime = if ("once" == feedTiming.type) {
                TimeUtils.formatTime(
                    camera?.timeConfig?.tzName, feedTiming.onceTimestamp * 1000
                )
            } else {
                feedTiming.startTime ?: "000000"
            }

            // Normalizes the outlet lists before the first render, so bindMultiOutletValues can
            // index one value per outlet.
            resetFeedQuantities()
            refreshViews()
            timeDialog = TimePickerDialog(this)
            timeDialog.setInitialTime(
                startTime.substring(0, 2).toInt(),
                startTime.substring(2, 4).toInt()
            )
            amountDialog = AmountPickerDialog(this, 1, 10)
            // Picker positions 0..9 stand for quantities 1..10; for example, quantity 4 selects
            // position 3, and quantity 0 is clamped to position 0.
            amountDialog.setValue((feedTiming.feedQuantity - 1).coerceIn(0, 9))
            weekDayDialog = WeekdayDialog(this, feedTiming.repeatWeekList ?: emptyList())
        }
    }

    override fun initListener() {
        binding.switchFeedActive.setOnCheckedChangeListener { _, isChecked ->
            feedTiming.enable = if (isChecked) 1 else 0
        }
        binding.layoutFeedTimeStart.setOnClickListener {
            // The picker is reset from startTime on each open, so it reflects the latest
            // selection.
            timeDialog.setInitialTime(
                startTime.substring(0, 2).toInt(),
                startTime.substring(2, 4).toInt()
            )
            timeDialog.show()
        }
        binding.layoutFeedAmount.setOnClickListener {
            // Multi-outlet feeders edit per-outlet amounts in FeedQuantityDialog, while a single
            // outlet uses the one-value picker.
            if (isMultiOutlet()) {
                showFeedQuantityDialog()
            } else {
                amountDialog.setValue((feedTiming.feedQuantity - 1).coerceIn(0, 9))
                amountDialog.show()
            }
        }
        binding.layoutRepeat.setOnClickListener {
            weekDayDialog.show()
        }
        binding.layoutDelete.setOnClickListener {
            // Goes through the back dispatcher, so deleting runs the same save path as leaving,
            // with delete set.
            delete = true
            onBackPressedDispatcher.onBackPressed()
        }

        // 监听时间选择变化事件
        timeDialog.setListener { time ->
            startTime = time
            refreshViews()
        }

        amountDialog.setOnValueSelectedListener { selectedPosition ->
            feedTiming.feedQuantity = selectedPosition + 1
            refreshViews()
        }

        weekDayDialog.setListener { weekDays ->
            // 更新数据的重复天数，更新定时的类型
            feedTiming.repeatWeekList = weekDays ?: emptyList()
            // An empty or null selection turns the entry into a one-shot; any selected day makes
            // it repeating.
            feedTiming.type = if (weekDays.isNullOrEmpty()) "once" else "repeat"
            refreshViews()
        }

        // Back key, back arrow and swipe all save, so there is no back path that leaves without a
        // save or delete request.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 混合使用返回键，返回箭头、右划返回回退关闭时的操作
                saveFeedTiming()
            }
        })
    }

    private fun initTitleBar() {
        toolbar.setTittle(resources.getString(R.string.Ed))
        toolbar.setLeftImg(R.drawable.D)
    }

    override fun setBackgroundColor(): Int {
        return resources.getColor(R.color.f)
    }

    override fun getLayoutId(): Int = R.layout.activity_feed_time_setting

    override fun initView() {
        initTitleBar()
        // The layout views are reached through this binding in refreshViews and in the listeners.
        binding = ActivityFeedTimeSettingBinding.bind(contentView)
    }
}
