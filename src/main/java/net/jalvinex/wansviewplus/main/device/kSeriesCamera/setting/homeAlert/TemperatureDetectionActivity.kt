/*
 * Lets the user edit a camera's temperature alarm (on/off switch, unit, and low/high thresholds)
 * on a working copy of the cached config. initData looks up the camera by the "deviceId" extra,
 * copies its config, and calls updateSeekBar. updateSeekBar maps the thresholds onto an interval
 * seek bar, offset by the lower bound of the device's range. The listeners edit only the copy, and
 * a unit change converts the thresholds and rebuilds the bar. On back, an unchanged copy just
 * closes the screen; otherwise saveConfig sends it to the device and closes once the call returns.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.TemperatureConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.IntervalSeekBar
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.databinding.ActivityTemperatureDetectionBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class TemperatureDetectionActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityTemperatureDetectionBinding
    private lateinit var camera: Camera
    /**
     * Working copy that every edit goes to. The cached camera.temperatureConfig is replaced only
     * when the save succeeds.
     */
    private lateinit var cloneConfig: TemperatureConfig

    /**
     * Span of the seek bar in the current unit. It stays 0 when the capability range has fewer
     * than two parts, and then updateSeekBar leaves the bar untouched.
     */
    private var progressRange: Int = 0
    /**
     * Lower bound of the capability range in the current unit, added to seek progress to get a
     * threshold. With range "-10,50" in Celsius this is -10 and progressRange is 60, so a
     * threshold of 20 sits at progress 30.
     */
    private var minTemperature: Int = 0
    /**
     * Lets switchUnit convert only when the chosen unit differs from the current one.
     */
    private var isCelsius: Boolean = false


    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.status_bar)
    }

    override fun getLayoutId(): Int = R.layout.activity_temperature_detection


    override fun initView() {
        super.initView()
        binding = ActivityTemperatureDetectionBinding.bind(contentView)
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.str_temperature_detection))
    }

    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        // The !! throws if no camera with this id is in the cache.
        camera = MainApplication.getInstance().deviceCache[deviceId]!!
        // A copy keeps the cached config unchanged until a successful save.
        cloneConfig = camera.temperatureConfig.copy()
        isCelsius = cloneConfig.unit == "C"
        binding.sviTemperature.setCheck(cloneConfig.alarmSwitch == 1)
        if (cloneConfig.alarmSwitch == 1) {
            binding.llBottom.visible()
        } else {
            binding.llBottom.gone()
        }
        updateSeekBar()
    }

    /**
     *
     * Init listeners
     */
    override fun initListener() {
        super.initListener()

        binding.tviTemperatureUnit.setItemClick { onUnitItemClick(it) }
        binding.sviTemperature.setOnCheckedChangeListener { buttonView, isChecked -> onAlarmSwitchChanged(buttonView,isChecked) }
        binding.isbSeekbar.setOnSeekBarChangeListener { indicatorSeekBar, leftProgress, rightProgress -> onRangeChanged(indicatorSeekBar, leftProgress, rightProgress) }
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Compared with ==. When equal, the screen finishes with no network call;
                // otherwise the copy is saved.
                val hasModify = camera.temperatureConfig == cloneConfig
                if (hasModify) {
                    finish()
                }else {
                    saveConfig()
                }
            }
        })
    }


    private fun onAlarmSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only changes made while the switch is pressed update the config.
        if (buttonView.isPressed) {
            cloneConfig.alarmSwitch = if (isChecked) 1 else 0
            if (isChecked) {
                binding.llBottom.visible()
            } else {
                binding.llBottom.gone()
            }
        }
    }


    fun onUnitItemClick(view: View) {
        showUnitDialog()
    }

    private fun onRangeChanged(indicatorSeekBar: IntervalSeekBar, leftProgress: Int, rightProgress: Int) {
        Logger.debug("", "leftProgress:" + leftProgress + "    ------- rightProgress:" + rightProgress)
        // Progress is relative to minTemperature. For example, with minTemperature -10, a
        // leftProgress of 15 gives a low threshold of 5.
        cloneConfig.lowThreshold = leftProgress + minTemperature
        cloneConfig.highThreshold = rightProgress + minTemperature
        updateLabels(cloneConfig.lowThreshold, cloneConfig.highThreshold)
    }

    /**
     *
     * update range seekbar with temperature value
     */
    private fun updateSeekBar() {
        // The capability range is expected as "min,max" in Celsius and converted when the unit is
        // Fahrenheit. For example, "-10,50" becomes 14 and 122, giving progressRange 108.
        val temperatureRange = camera.capability.temperatureRange.split(",")
        if (temperatureRange.size > 1) {
            var minTemperatureValue = temperatureRange[0].toInt()
            var maxTemperatureValue = temperatureRange[1].toInt()
            if (cloneConfig.unit == "F") {     //change to Fahrenheit
                minTemperatureValue = toFahrenheit(minTemperatureValue)
                maxTemperatureValue = toFahrenheit(maxTemperatureValue)
            }
            minTemperature = minTemperatureValue
            Logger.debug("","minTemperatureValue : "+ minTemperatureValue +"   maxTemperatureValue:"+ maxTemperatureValue +"  offsetSum : "+ minTemperatureValue + " ")
            progressRange = maxTemperatureValue - minTemperatureValue
        }
        if (progressRange != 0) {
            binding.isbSeekbar.setMaxProgress(progressRange)
            // Thresholds are turned back into positions relative to the range's lower bound.
            binding.isbSeekbar.setLeftProgress(cloneConfig.lowThreshold - minTemperature)
            binding.isbSeekbar.setRightProgress(cloneConfig.highThreshold - minTemperature)
            val unitTitle = if (cloneConfig.unit == "C") "℃" else "℉"
            binding.tviTemperatureUnit.setStatus(unitTitle)

            updateLabels(cloneConfig.lowThreshold, cloneConfig.highThreshold)
        }
    }


    private fun showUnitDialog() {
        val unitDialog = UnitPickerDialog(this)
        unitDialog.setOnUnitSelected { unit ->
            switchUnit(unit)
        }
        unitDialog.show()
    }

    /**
     * Unit 0 means Celsius and 1 means Fahrenheit. Picking the unit already in use changes
     * nothing.
     */
    private fun switchUnit(unit: Int) {
        if (unit == 0 && !isCelsius) {
            cloneConfig.unit = "C"
            // Both conversions truncate, so a round trip can drift. For example, 21℃ becomes 69℉,
            // which converts back to 20℃.
            cloneConfig.lowThreshold = toCelsius(cloneConfig.lowThreshold)
            cloneConfig.highThreshold = toCelsius(cloneConfig.highThreshold)
            isCelsius = true
            updateSeekBar()
        } else if (unit == 1 && isCelsius) {
            cloneConfig.unit = "F"
            cloneConfig.lowThreshold = toFahrenheit(cloneConfig.lowThreshold)
            cloneConfig.highThreshold = toFahrenheit(cloneConfig.highThreshold)
            isCelsius = false
            updateSeekBar()
        }
    }

    fun toFahrenheit(celsius: Int): Int {
        // Truncates toward zero. For example, 21 gives 69.8, which becomes 69.
        return (celsius.toFloat() * 1.8f + 32).toInt()
    }

    fun toCelsius(fahrenheit: Int): Int {
        // Subtracts as Int, divides as Float, and then truncates. For example, 69 gives 20.55,
        // which becomes 20.
        return ((fahrenheit - 32) * 5 / 9.0f).toInt()
    }

    fun updateLabels(leftProgress: Int, rightProgress: Int) {
        if (cloneConfig.unit == "C") {
            binding.tvTemLow.text = leftProgress.toString() + "℃"
            binding.tvTemHigh.text = rightProgress.toString() + "℃"
        } else {
            binding.tvTemLow.text = leftProgress.toString() + "℉"
            binding.tvTemHigh.text = rightProgress.toString() + "℉"
        }
    }

    private fun saveConfig() {
        // The loading dialog stays up until one of the callbacks dismisses it.
        progressDialogManager.show("LOADING", this)
        val deviceApi = DeviceApiUnit(this)
        deviceApi.setTemperatureConfig(
                camera.gatewayUrl, camera.deviceId, cloneConfig, object : ApiCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // The clone object itself becomes the camera's cached config.
                camera.temperatureConfig = cloneConfig
                progressDialogManager.dismiss("LOADING", 0)
                finish()

            }

            // Shows the message and finishes without touching the cache, so the edits are dropped.
            override fun onFail(code: Int, msg: String) {
                ToastUtil.showShortToast(msg)
                progressDialogManager.dismiss("LOADING", 0)
                finish()
            }
        })
    }

    companion object {
        /**
         * Supplies the "deviceId" extra that initData reads.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, TemperatureDetectionActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun hasTittle(): Boolean = true
}
