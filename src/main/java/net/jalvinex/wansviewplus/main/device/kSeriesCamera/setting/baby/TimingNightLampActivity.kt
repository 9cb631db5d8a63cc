/*
 * Edits one night-lamp timing entry held by TimingViewModel, showing its on/off state, alarm
 * switch, start time and repeat days. Every edit is written straight into the object returned by
 * currentTimings() and then re-rendered by refreshUi or a direct label update. Nothing reaches the
 * view model's submit until Save or a changed Back is pressed. init must run before any other
 * member touches currentTimings(), because every access unwraps it with !!.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.support.core.bean.Timings
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import net.jalvinex.wansviewplus.databinding.ActivityTimingNightLampBinding
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog

class TimingNightLampActivity : BaseAppActivity() {

    companion object {
        /**
         * Timings travels as a bundle extra under "P_TIMING", so it must be a type bundleOf
         * accepts; a null value is allowed.
         */
        fun start(context: Context, deviceId: String, timings: Timings?) {
            val intent = Intent(context, TimingNightLampActivity::class.java)
                .putExtras(bundleOf("P_DEVICE_ID" to deviceId, "P_TIMING" to timings))
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityTimingNightLampBinding
    private val timingViewModel: TimingViewModel by viewModels()

    /**
     * The lazy dialogs are first touched in bindListeners, so both pickers are built during
     * onMyCreate, after init.
     */
    private val timePickerDialog: TimePickerDialog by lazy { createTimePicker() }
    private val weekPickerDialog: WeekdayDialog by lazy { createWeekPicker() }
    val bottomDialog: CommonDialog by lazy { createBottomDialog() }

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityTimingNightLampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.kn), this::applyInsets)

        // init comes before refreshUi and bindListeners, both of which dereference
        // currentTimings() with !!.
        timingViewModel.init(this, 0)
        refreshUi()
        bindListeners()
    }

    private fun refreshUi() {
        val timings = timingViewModel.currentTimings()!!
        binding.switchNotification.isChecked = timings.alarmSwitch == "1"
        binding.textSwitch.text = binding.root.context.getString(
            if (timings.state == "on") R.string.Wc else R.string.Vc
        )
        // Drop the last two digits of the start time and put a colon after the second one
        val rawTime = timingViewModel.currentTimings()!!.startTime!!
        // startTime must have at least four characters. For example, "073000" is cut to "0730" and
        // becomes "07:30"; a shorter string makes substring or insert throw.
        binding.textTime.text = StringBuilder(rawTime.substring(0, rawTime.length - 2))
            .insert(2, ":")

        // The checks run in order: a "once" type wins even if days are stored, then seven or more
        // days gives the every-day label. Otherwise, 1-based days are sorted and mapped, so [3, 1]
        // gives WEEK_DAYS[0] and WEEK_DAYS[2], each followed by a space, including a trailing one.
        val repeatLabel = when {
            "once" == timingViewModel.currentTimings()!!.type -> binding.root.context.getString(R.string.Pc)
            timingViewModel.currentTimings()!!.getRepeatWeekList().size >= 7 -> binding.root.context.getString(R.string.Tf)
            else -> {
                val days = timingViewModel.currentTimings()!!.getRepeatWeekList().sorted().map { index ->
                    TimeUtils.WEEK_DAYS[index - 1]
                }
                StringBuilder().apply {
                    days.forEach { day ->
                        append(day)
                        append(" ")
                    }
                }.toString()
            }
        }
        binding.textRepeat.text = repeatLabel
    }

    /**
     * Only the top inset is applied, to the header view nj. Left, right and bottom go on the root,
     * and the insets are passed on unconsumed.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.findViewById<ConstraintLayout>(R.id.nj).setPadding(0, bars.top, 0, 0)
        view.setPadding(bars.left, 0, bars.right, bars.bottom)
        return insets
    }

    private fun bindListeners() {
        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and restarts on resume. Every
            // emission shows or dismisses the same "LOADING" progress dialog.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                timingViewModel.loadingFlow().collect { loading ->
                    if (loading) {
                        progressDialogManager.show("LOADING", this@TimingNightLampActivity)
                    } else {
                        progressDialogManager.dismiss("LOADING", 0)
                    }
                }
            }
        }
        binding.textSave.setOnClickListener { onSaveClicked() }
        binding.textDelete.setOnClickListener { onCloseClicked() }
        binding.layoutSwitch.setOnClickListener { showBottomDialog() }
        // This only changes the in-memory alarmSwitch; the change is sent later by submit.
        binding.switchNotification.setOnCheckedChangeListener { _, enabled ->
            timingViewModel.currentTimings()!!.alarmSwitch = if (enabled) "1" else "0"
        }
        binding.layoutSwitchTime.setOnClickListener { showTimePickerDialog() }
        binding.layoutRepeat.setOnClickListener { showWeekPicker() }
        binding.imageBack.setOnClickListener { onBackClicked() }
        // The picked time is stored as-is, so it must keep the layout that refreshUi and
        // showTimePickerDialog slice.
        timePickerDialog.setListener { time ->
            timingViewModel.currentTimings()!!.startTime = time
            refreshUi()
        }
        weekPickerDialog.setListener { days ->
            timingViewModel.currentTimings()!!.setRepeatWeekList(days ?: emptyList())
            // A null or empty selection both store an empty list and switch the entry to a
            // one-time timing.
            timingViewModel.currentTimings()!!.type = if (days.isNullOrEmpty()) "once" else "repeat"
            refreshUi()
        }
    }

    private fun createTimePicker() = TimePickerDialog(this).apply {
        val time = timingViewModel.currentTimings()!!.startTime!!
        // The first two characters are the hour and the next two the minute, so "0730" gives 7 and
        // 30.
        setInitialTime(time.substring(0, 2).toInt(), time.substring(2, 4).toInt())
    }

    private fun createWeekPicker() = WeekdayDialog(this, timingViewModel.currentTimings()!!.getRepeatWeekList())

    private fun createBottomDialog(): CommonDialog {
        // The dialog is not cancelable, so it closes only through the three handlers below, each
        // of which calls dismiss.
        return CommonDialog.Builder(this)
            .setCancelable(false).setStyle(R.style.c).setContentLayout(R.layout.o3)
            .setWidth(-1).setGravity(Gravity.BOTTOM)
            .setClickListener(R.id.pt) { onStateOnClicked() }
            .setClickListener(R.id.ot) { onStateOffClicked() }
            .setClickListener(R.id.Hs) { onDialogCancelClicked() }
            .build()
    }

    private fun onSaveClicked() {
        timingViewModel.submit { error ->
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.showShortToast(error)
            } else {
                finish()
            }
        }
    }

    private fun onBackClicked() {
        // Back submits only when something changed. Unlike Save, it finishes even after showing an
        // error.
        if (timingViewModel.isUnchanged()) {
            finish()
            return
        }
        timingViewModel.submit {
            if (!TextUtils.isEmpty(it)) {
                ToastUtil.showShortToast(it)
            }
            finish()
        }
    }

    private fun onCloseClicked() {
        // This finishes without calling submit.
        finish()
    }

    private fun showTimePickerDialog() {
        val time = timingViewModel.currentTimings()!!.startTime!!
        // The picker is re-seeded on every show because startTime may have changed since the lazy
        // dialog was built.
        timePickerDialog.setInitialTime(time.substring(0, 2).toInt(), time.substring(2, 4).toInt())
        timePickerDialog.show()
    }

    private fun showWeekPicker() {
        // The week picker is not re-seeded here; it keeps the list it was constructed with plus
        // its own later state.
        weekPickerDialog.show()
    }

    private fun showBottomDialog() {
        bottomDialog.show()
    }

    private fun onStateOnClicked() {
        bottomDialog.dismiss()
        // Only the state label is updated here, using the same string resource that refreshUi
        // picks for "on".
        timingViewModel.currentTimings()!!.state = "on"
        binding.textSwitch.text = binding.root.context.getString(R.string.Wc)
    }

    private fun onStateOffClicked() {
        bottomDialog.dismiss()
        // This mirrors the "on" handler, storing "off" and using the string resource refreshUi
        // shows for any state other than "on".
        timingViewModel.currentTimings()!!.state = "off"
        binding.textSwitch.text = binding.root.context.getString(R.string.Vc)
    }

    private fun onDialogCancelClicked() {
        bottomDialog.dismiss()
    }
}
