/*
 * Lets the user edit a MotionDetectConfig that arrives as an intent extra, for the camera looked
 * up by the intent's device id, and hands the edited config back as the activity result. initData
 * assigns the config and camera, hides sections the camera's AOV, PIR and device type don't fit,
 * and turns stored strings into seekbar positions and labels. initListener's listeners turn user
 * seekbar changes back into config strings on the shared motionConfig, mostly setting level to
 * "Custom". Every handler reads motionConfig or camera, which are lateinit, so initData must
 * assign them before any handler fires. The back-press callback sends the edited config back.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import net.jalvinex.wansviewplus.support.core.bean.MotionDetectConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.databinding.ActivityMotionDetectCustomBinding
import net.jalvinex.wansviewplus.util.gone

class MotionDetectCustomActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityMotionDetectCustomBinding
    private lateinit var camera: Camera
    /**
     * Single config object that initData fills, that every listener changes in place, and that the
     * back handler returns unchanged by copy.
     */
    private lateinit var motionConfig: MotionDetectConfig

    companion object

    private fun useViewBinding(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_motion_detect_custom

    override fun initView() {
        super.initView()
        // Binds to the already set content view instead of inflating a new one, so the toolbar and
        // binding share one view tree.
        binding = ActivityMotionDetectCustomBinding.bind(contentView)
        toolbar.setTittle(R.string.rf)
        toolbar.setLeftImg(R.drawable.D)
    }

    override fun initListener() {
        super.initListener()
        binding?.aovIntervalSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code in initData also calls this listener, and this check
                // keeps those calls from writing to the config.
                if (!fromUser) return
                // Any user change marks the config as a custom level, whatever preset it held
                // before.
                motionConfig.level = "Custom"
                if (camera.isSupportPir()) {
                    // progress steps map to 1 2 3 5 10 20 30 40 50 60
                    val interval = progress + 1
                    val intervalNew = when (interval) {
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        4 -> 5
                        5 -> 10
                        6 -> 20
                        7 -> 30
                        8 -> 40
                        9 -> 50
                        10 -> 60
                        else -> interval
                    }
                    motionConfig.aovWorkInterval = intervalNew.toString()
                    binding?.aovIntervalText?.text = String.format(resources.getString(R.string.Kk), intervalNew)
                } else {
                    // Without PIR the interval is linear, so progress 0 stores "1" and progress 9
                    // stores "10".
                    val intervalNew = progress + 1
                    motionConfig.aovWorkInterval = intervalNew.toString()
                    binding?.aovIntervalText?.text = String.format(resources.getString(R.string.Kk), intervalNew)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding?.minBatterySeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                motionConfig.level = "Custom"
                // Steps of ten percent: progress 0 gives 10%, and progress 4 gives 50%.
                val currPercent = (progress + 1) * 10
                motionConfig.aovWorkMinBattery = currPercent.toString()
                binding?.minBatteryText?.text = "$currPercent%"

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Writes the same value again on release, whether or not a drag changed it, so the
                // release position is what stays.
                val currPercent = (seekBar!!.progress + 1) * 10
                motionConfig.aovWorkMinBattery = currPercent.toString()
                binding?.minBatteryText?.text = "$currPercent%"
            }
        })


        //  延迟录像
        binding?.lingerDurationSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                motionConfig.level = "Custom"
                // Linger duration is the raw progress, so 0 is a valid stored value, unlike the
                // other seekbars that add an offset.
                binding?.lingerDurationText?.text = String.format(resources.getString(R.string.Kk), progress)
                motionConfig.pirLingerDuration = progress.toString()

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        //  PIR灵敏度
        binding?.pirRangeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                motionConfig.level = "Custom"
                // Positions 0, 1 and 2 store range "1", "2" and "3" with matching image and label.
                // Any other position leaves config and view as they were.
                when (progress) {
                    0 -> {
                        binding?.pirRangeImage?.setImageResource(R.drawable.i2)
                        motionConfig.pirDetectRange = "1"
                        binding?.pirRangeText?.text = getString(R.string.Jf)
                    }

                    1 -> {
                        binding?.pirRangeImage?.setImageResource(R.drawable.j2)
                        motionConfig.pirDetectRange = "2"
                        binding?.pirRangeText?.text = getString(R.string.If)
                    }

                    2 -> {
                        binding?.pirRangeImage?.setImageResource(R.drawable.k2)
                        motionConfig.pirDetectRange = "3"
                        binding?.pirRangeText?.text = getString(R.string.Hf)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        //移动侦测灵敏度
        binding?.sensitivitySeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                motionConfig.level = "Custom"
                // During a drag only the label follows the position. The config value is written
                // once, on release.
                when (progress) {
                    0 -> {
                        binding?.sensitivityText?.setText(R.string.Ug)
                    }

                    1 -> {
                        binding?.sensitivityText?.setText(R.string.gh)
                    }

                    2 -> {
                        binding?.sensitivityText?.setText(R.string.qh)
                    }

                    3 -> {
                        binding?.sensitivityText?.setText(R.string.fh)
                    }

                    4 -> {
                        binding?.sensitivityText?.setText(R.string.tg)
                    }

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Stored sensitivity is one above the position, so progress 2 is stored as "3".
                // This is the inverse of the minus one in initData.
                motionConfig.susceptiveness = (seekBar!!.progress + 1).toString()
            }
        })

        //  移动触发间隔
        if (!isRetriggerIntervalSeconds()) {
            binding?.retriggerSeekBar?.max = 290
        }
        binding?.retriggerSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Unlike the other seekbars, this one does not change level. It only updates the text
            // during a drag.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                if (isRetriggerIntervalSeconds()) {
                    updateRetriggerText(progress)
                } else {
                    updateRetriggerText(progress + 10)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The offset must match the one in onProgressChanged and initData, or stored and
                // shown values would drift by 10.
                val curr = if (isRetriggerIntervalSeconds()) {
                    seekBar!!.progress
                } else {
                    seekBar!!.progress + 10
                }
                motionConfig.retriggerInterval = curr.toString()
            }
        })

        // Back always ends with RESULT_OK and the current config, so leaving the screen counts as
        // saving, even with no edits.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val intent = Intent()
                    intent.putExtra("MotionDetectConfig", motionConfig)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
    }

    override fun initData() {
        // From API 33 the typed getSerializableExtra overload is used. Earlier releases only have
        // the untyped one, which needs the cast below.
        val configExtra =
            if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("MotionDetectConfig", MotionDetectConfig::class.java)
            else intent.getSerializableExtra("MotionDetectConfig")
        // Throws if the extra is missing or of another type, because the cast is not nullable.
        motionConfig = configExtra as MotionDetectConfig
        // Throws if the device id is missing or not in the device cache.
        camera = MainApplication.getInstance().deviceCache.get(intent.getStringExtra("deviceId"))!!

        if (camera.isSupportAov()) {
            binding.nonAovLayout.gone()
            binding.lingerDurationLayout.gone()
            if (!camera.isSupportPir()) {
                binding.pirLayout.gone()
                binding.pirLabel.gone()
            }
            //  1 2 3 5 10 20 30 40 50 60 ;  10 20 30 40 50
            var currentInterval = motionConfig.aovWorkInterval?.toInt()
            // A missing interval falls back to 1, so the seekbar starts at progress 0.
            if (currentInterval == null) {
                currentInterval = 1
            }
            binding?.aovIntervalText?.text = String.format(resources.getString(R.string.Kk), currentInterval)
            if (camera.isSupportPir()) {
                // Reverse of the listener's table: a stored 20 maps to 6, then progress 5. Values
                // not in the table, such as 15, pass through as they are and go to progress 14.
                val currProgress = when (currentInterval) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    5 -> 4
                    10 -> 5
                    20 -> 6
                    30 -> 7
                    40 -> 8
                    50 -> 9
                    60 -> 10
                    else -> currentInterval
                }
                binding?.aovIntervalSeekBar?.progress = currProgress - 1

            } else {
                // Linear case: a stored 10 gives progress 9.
                binding?.aovIntervalSeekBar?.progress = currentInterval - 1
            }


            // A missing value shows "0%" and falls through the table to progress 0. The table
            // turns 10 through 50 into positions 0 through 4, the inverse of (progress + 1) * 10.
            // Other values are used as the raw progress, which SeekBar clamps to its range.
            var currenMinBattery = motionConfig.aovWorkMinBattery?.toInt() ?: 0
            binding?.minBatteryText?.text = "$currenMinBattery%"
            val currProgress = when (currenMinBattery) {
                10 -> 0
                20 -> 1
                30 -> 2
                40 -> 3
                50 -> 4
                else -> currenMinBattery
            }
            binding?.minBatterySeekBar?.progress = currProgress

        } else {
            binding.aovIntervalLayout.gone()
            binding.aovMinBatteryLayout.gone()
        }

        // 延迟录像
        if ((camera.deviceType == 5 || camera.deviceType == 6) && !camera.isSupportAov()) {
            val lpRecordDuration = motionConfig.pirLingerDuration?.toInt()!!
            binding?.lingerDurationText?.text = String.format(resources.getString(R.string.Kk), lpRecordDuration)
            binding?.lingerDurationSeekBar?.progress = lpRecordDuration
        } else {
            binding?.lingerDurationLayout?.visibility = View.GONE
        }

        // PIR侦测灵敏度
        when {
            // Only "1", "2" and "3" are recognised. Any other value, including null, leaves the
            // PIR seekbar, image and label at their layout defaults.
            TextUtils.equals(motionConfig.pirDetectRange, "1") -> {
                binding?.pirRangeSeekBar?.progress = 0
                binding?.pirRangeImage?.setImageResource(R.drawable.i2)
                binding?.pirRangeText?.text = getString(R.string.Jf)
            }

            TextUtils.equals(motionConfig.pirDetectRange, "2") -> {
                binding?.pirRangeSeekBar?.progress = 1
                binding?.pirRangeImage?.setImageResource(R.drawable.j2)
                binding?.pirRangeText?.text = getString(R.string.If)
            }

            TextUtils.equals(motionConfig.pirDetectRange, "3") -> {
                binding?.pirRangeSeekBar?.progress = 2
                binding?.pirRangeImage?.setImageResource(R.drawable.k2)
                binding?.pirRangeText?.text = getString(R.string.Hf)
            }
        }

        // 移动侦测灵敏度
        val currIntensity = (motionConfig.susceptiveness?.toInt() ?: 1) - 1
        // A missing sensitivity counts as 1, giving progress 0. A stored "3" gives progress 2.
        // Results outside 0 to 4 set the progress but leave the label unchanged.
        binding?.sensitivitySeekBar?.progress = currIntensity
        when (currIntensity) {
            0 -> binding?.sensitivityText?.setText(R.string.Ug)
            1 -> binding?.sensitivityText?.setText(R.string.gh)
            2 -> binding?.sensitivityText?.setText(R.string.qh)
            3 -> binding?.sensitivityText?.setText(R.string.fh)
            4 -> binding?.sensitivityText?.setText(R.string.tg)
        }

        //  移动侦测触发间隔
        var currRetriggerTime = motionConfig.retriggerInterval?.toInt()!!
        // The retrigger value must be present, or the !! above throws. A stored 0 is below the 10
        // to 300 range of the non-seconds seekbar, so it is raised to 10.
        if (currRetriggerTime == 0 && !isRetriggerIntervalSeconds()) {
            currRetriggerTime = 10
        }
        updateRetriggerText(currRetriggerTime)
        // Removes the offset of 10 for the non-seconds range, so a stored 60 gives progress 50.
        binding?.retriggerSeekBar?.progress =
            if (isRetriggerIntervalSeconds()) currRetriggerTime else currRetriggerTime - 10
    }

    /**
     * This formats a count of seconds using the unit strings hh and xi. For example, 45 gives "45"
     * plus xi, 120 gives "2" plus hh, and 90 gives "1" plus hh, a space, then "30" plus xi.
     */
    private fun updateRetriggerText(second: Int) {
        val minUnit = resources.getString(R.string.hh)
        val secUnit = resources.getString(R.string.xi)
        val min = second / 60
        val sec = second % 60
        // Numbers below a minute show only seconds. Whole minutes leave out the seconds part.
        val result = if (min == 0) {
            "${second}${secUnit}"
        } else if (min > 0 && sec == 0) {
            "${min}${minUnit}"
        } else {
            "${min}${minUnit} ${sec}${secUnit}"
        }

        binding?.retriggerText?.text = result
    }

    /* 1 为秒  */

    private fun isRetriggerIntervalSeconds(): Boolean {
        // Any value other than "1", including null, counts as false. That selects the offset of 10
        // and max 290 behaviour.
        return TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")
    }

    override fun hasTittle(): Boolean = true
}
