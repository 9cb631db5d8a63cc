/*
 * Edits a camera's humidity alarm settings on a copy of its cached config, and sends that copy to
 * the device only when the user leaves with changes. initData finds the camera by the "deviceId"
 * extra, copies its humidityConfig, and maps the capability's min/max range onto a two-thumb seek
 * bar whose progress counts up from the minimum. The switch and seek bar listeners write into the
 * copy. The back callback compares the copy with the cached config to choose between finishing and
 * calling saveConfig.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.HumidityConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.databinding.ActivityHumidityBinding
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class HumidityActivity : BaseTittleActivity() {
    private lateinit var camera: Camera
    private lateinit var cloneConfig: HumidityConfig
    private lateinit var binding: ActivityHumidityBinding
    /**
     * Offset added to seek bar progress to get a real threshold; it is the lower bound of
     * humidityRange.
     */
    private var minThreshold = 0
    /**
     * Stays 0 when humidityRange has fewer than two comma-separated parts, which leaves the seek
     * bar with a maximum of 0.
     */
    private var thresholdSpan = 0

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_humidity

    override fun initView() {
        initTitleBar()
        binding = ActivityHumidityBinding.bind(contentView)
    }


    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        // The !! throws if no camera is cached under the id, including when the extra is absent.
        camera = MainApplication.getInstance().deviceCache.get(deviceId)!!
        // Editing a copy lets the back handler spot changes by comparing it with the cached
        // config.
        cloneConfig = camera.humidityConfig.copy()
        binding.sviHumidity.setTitle(getString(R.string.set_humidity_alarm))
        binding.sviHumidity.setCheck(cloneConfig.alarmSwitch == 1)
        if (cloneConfig.alarmSwitch == 1) {
            binding.llBottom.visible()
        } else {
            binding.llBottom.gone()
        }
        // humidityRange has the form "min,max"
        val split: List<String> = camera.capability.humidityRange.split(",")
        if (split.size > 1) {
            // toInt throws NumberFormatException if either part is not a plain integer.
            val minTemperatureValue = split[0].toInt()
            val maxTemperatureValue = split[1].toInt()
            minThreshold = minTemperatureValue
            Logger.debug(
                "",
                "minTemperatureValue : $minTemperatureValue   maxTemperatureValue:$maxTemperatureValue" + "  offsetSum : $minThreshold "
            )
            thresholdSpan = maxTemperatureValue - minTemperatureValue
        }
        binding.isbSeekbar.setMaxProgress(thresholdSpan);
        // Thumbs sit at offsets from the minimum: with range "20,90" the span is 70, so a low of
        // 30 puts the left thumb at 10 and a high of 80 puts the right thumb at 60.
        binding.isbSeekbar.setLeftProgress(cloneConfig.lowThreshold - minThreshold)
        binding.isbSeekbar.setRightProgress(cloneConfig.highThreshold - minThreshold)
        showThresholds(cloneConfig.lowThreshold, cloneConfig.highThreshold)
    }

    override fun initListener() {
        super.initListener()
        binding.sviHumidity.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                cloneConfig.alarmSwitch = if (isChecked) 1 else 0
                if (isChecked) {
                    binding.llBottom.visible()
                    // Asks for a fresh layout of the seek bar now that its container is shown
                    // again.
                    binding.isbSeekbar.requestLayout()
                } else {
                    binding.llBottom.gone()
                }
            }
        }

        binding.isbSeekbar.setOnSeekBarChangeListener { seekBar, leftProgress, rightProgress ->
            cloneConfig.lowThreshold = minThreshold + leftProgress
            cloneConfig.highThreshold = minThreshold + rightProgress
            showThresholds(cloneConfig.lowThreshold, cloneConfig.highThreshold)
        }

        // leave directly when nothing changed, otherwise save first
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When the copy still equals the cached config, the screen closes without a
                // network call.
                if (camera.humidityConfig == cloneConfig) {
                    finish()
                } else {
                    saveConfig()
                }
            }
        })
    }

    companion object Launcher {
        /**
         * Puts the "deviceId" extra that initData reads to find the camera.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, HumidityActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }


    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.f)
    }

    private fun initTitleBar() {
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.yg))
    }

    private fun showThresholds(lowThreshold: Int, highThreshold: Int) {
        // Both thresholds are shown as percentages.
        binding.tvTemLow.text = "${lowThreshold}%"
        binding.tvTemHigh.text = "${highThreshold}%"
    }

    private fun saveConfig() {
        progressDialogManager.show("LOADING", this)
        DeviceApiUnit(this).setHumidityConfig(
            camera.gatewayUrl, camera.deviceId, cloneConfig,
            object : ApiCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    // The cache takes the edited copy only on success.
                    camera.humidityConfig = cloneConfig
                    progressDialogManager.dismiss("LOADING", 0)
                    finish()
                }

                override fun onFail(code: Int, message: String?) {
                    ToastUtil.showShortToast(message)
                    progressDialogManager.dismiss("LOADING", 0)
                    // The screen also closes on failure, so the edits are dropped and the cached
                    // config keeps its old values.
                    finish()
                }
            }
        )
    }
}
