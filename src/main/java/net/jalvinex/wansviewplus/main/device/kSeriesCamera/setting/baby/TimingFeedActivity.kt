/*
 * Screen for editing one timed feeding reminder: the view model holds the current Timings object,
 * which every control reads and writes directly. Views are filled from that object before any
 * listener is attached, so that first fill triggers no handlers. Each later dialog result writes
 * into the object and then calls refreshViews. Confirm and save both submit through the view
 * model, but only while the note field shows no error.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import net.jalvinex.wansviewplus.support.customview.dialog.WeekdayDialog
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.support.customview.dialog.TimePickerDialog
import net.jalvinex.wansviewplus.databinding.ActivityTimingFeedBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class TimingFeedActivity : BaseAppActivity() {

    private lateinit var binding: ActivityTimingFeedBinding

    private val viewModel by viewModels<TimingViewModel>()

    companion object {

        // Puts the device id and the timings into the intent extras, so Timings must be storable
        // in a Bundle.
        fun start(context: Context, deviceId: String, timings: Timings?) {
            context.startActivity(
                Intent(context, TimingFeedActivity::class.java).putExtras(
                    bundleOf(
                        "P_DEVICE_ID" to deviceId,
                        "P_TIMING" to timings
                    )
                )
            )
        }
    }

    private val timePicker by lazy {
        // Lazily built the first time setUpListeners attaches its listener, so currentTimings and
        // its startTime must be non-null by then or the !! throws.
        TimePickerDialog(this).apply {
            // startTime begins with the hour and minute as HHmm
            val startTime = viewModel.currentTimings()!!.startTime!!
            this.setInitialTime(startTime.substring(0, 2).toInt(), startTime.substring(2, 4).toInt())
        }
    }
    private val repeatDialog by lazy {
        WeekdayDialog(this, viewModel.currentTimings()!!.getRepeatWeekList())
    }

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    override fun onMyCreate(savedInstanceState: Bundle?) {

        binding = ActivityTimingFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Top inset becomes padding on the nj child and the side and bottom insets become padding
        // on kn itself. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.kn)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.findViewById<ConstraintLayout>(R.id.nj).setPadding(0, systemBars.top, 0, 0)
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }

        // Runs before refreshViews, which dereferences currentTimings with !!.
        viewModel.init(this, 1)

        refreshViews()

        setUpListeners()
    }

    private fun setUpListeners() {

        lifecycleScope.launch {
            // Collection stops when the screen leaves RESUMED and restarts on return, so loading
            // state changes while paused are not shown.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadingFlow().collect { isLoading ->
                    if (isLoading) {
                        progressDialogManager.show("LOADING", this@TimingFeedActivity)
                    } else {
                        progressDialogManager.dismiss("LOADING", 0)
                    }
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            // An empty result closes the screen; any message is toasted and the user stays to
            // correct it.
            if (binding.editTextRemarks.error == null) viewModel.submit {
                if (!TextUtils.isEmpty(it)) ToastUtil.showShortToast(it) else finish()
            }
        }

        binding.imageBack.setOnClickListener { finish() }

        binding.switchFeedActive.setOnCheckedChangeListener { _, isChecked ->
            viewModel.currentTimings()!!.enable = if (isChecked) 1 else 0
        }

        binding.switchNotification.setOnCheckedChangeListener { _, isChecked ->
            viewModel.currentTimings()!!.alarmSwitch = if (isChecked) "1" else "0"
        }

        binding.layoutRemindTime.setOnClickListener {
            // The lazy initialiser ran only once, so the picker is reset to the current start time
            // each time it is opened, e.g. "0730" gives hour 7, minute 30.
            val startTime = viewModel.currentTimings()!!.startTime!!
            timePicker.setInitialTime(
                startTime.substring(0, 2).toInt(),
                startTime.substring(2, 4).toInt()
            )
            timePicker.show()
        }

        binding.layoutRepeat.setOnClickListener {
            repeatDialog.show()
        }

        binding.editTextRemarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The note is stored even when too long; only submission is blocked, through the
                // error check in both buttons.
                viewModel.currentTimings()!!.note = s.toString()
                // The note is limited to 50 bytes in UTF-8
                val length = s.toString().toByteArray(Charsets.UTF_8).size
                // Counts bytes, not characters: 17 characters of 3 bytes each give 51 and set the
                // error.
                if (length > 50) {
                    binding.editTextRemarks.error = ContextCompat.getString(this@TimingFeedActivity, R.string.Gk)
                } else {
                    binding.editTextRemarks.error = null
                }
            }
        })

        binding.textSave.setOnClickListener {
            // With no edits, the screen closes without calling submit.
            if(viewModel.isUnchanged()){
                finish()
                return@setOnClickListener
            }
            // Like confirm, save is blocked while the note watcher shows an error. Unlike confirm,
            // save always closes the screen after submit and only shows a message if one is
            // returned.
            if (binding.editTextRemarks.error == null) viewModel.submit {
                if (!TextUtils.isEmpty(it)) ToastUtil.showShortToast(it)
                finish()
            }
        }

        timePicker.setListener {
            viewModel.currentTimings()!!.startTime = it
            refreshViews()
        }

        repeatDialog.setListener {
            // A null result is stored as an empty list and also makes the type "once".
            viewModel.currentTimings()!!.setRepeatWeekList(it ?: emptyList())
            viewModel.currentTimings()!!.type =
                if (it.isNullOrEmpty()) "once" else "repeat"
            refreshViews()
        }
    }

    private fun refreshViews() {

        binding.switchFeedActive.isChecked = this.viewModel.currentTimings()!!.enable == 1
        binding.switchNotification.isChecked =  this.viewModel.currentTimings()!!.alarmSwitch == "1"

        // Show the start time without its last two digits, as HH:mm
        binding.textReminderTime.text = buildString {
            val startTime = viewModel.currentTimings()!!.startTime!!
            // For example "073000" becomes "0730", then ":" is inserted at index 2, giving
            // "07:30".
            with(startTime.substring(0, startTime.length - 2)) {
                this@buildString.append(this)
                this@buildString.insert(2, ":")
            }
        }

        binding.textRepeatTime.text = this.viewModel.currentTimings()!!.run {
            // "once" takes priority over the day list; seven or more days shows the Tf string
            // instead of listing them.
            if ("once" == type) {
                binding.root.context.getString(R.string.Pc)
            } else if (getRepeatWeekList().size >= 7) {
                binding.root.context.getString(R.string.Tf)
            } else {
                buildString {
                    // Day numbers are 1-based, so [3, 1] sorts to [1, 3] and reads WEEK_DAYS[0]
                    // and WEEK_DAYS[2], each followed by a space.
                    getRepeatWeekList().sorted().forEach { index ->
                        this.append(TimeUtils.WEEK_DAYS[index - 1]).append(" ")
                    }
                }
            }
        }

        // A null note leaves the field untouched. Once the watcher is attached, setText re-runs
        // it, which rewrites the same note and recomputes the error.
        viewModel.currentTimings()?.note?.run {
            binding.editTextRemarks.setText(this)
        }
    }
}
