/*
 * Shows and controls a camera's night lamp: an on/off switch, a brightness slider if the camera
 * supports it, and a link to timing settings. Each user change is sent through DeviceApiUnit while
 * a loading dialog is shown. On success the camera's cached NightlightConfig is updated and the
 * views are rebound; on failure they are rebound from the cache. While the view is active, a
 * background poll keeps the cache and views current, and stopping or deactivating the view ends
 * it.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby.TimingListActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.customview.CheckableImageView
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider
import org.reactivestreams.Publisher
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.databinding.ViewNightLampBinding
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class NightLampView(context: Context) : AbstractControlView(context),
        CheckableImageView.OnCheckedChangeListener {

    /**
     * Set in createContentView, so that must run before any method that touches the views.
     */
    private lateinit var binding: ViewNightLampBinding
    private val apiUnit: DeviceApiUnit = DeviceApiUnit(context)
    /**
     * The current polling chain; when it is null or disposed, no poll is running.
     */
    private var subscription: Disposable?= null

    override fun getTittle(): String {
        return container.context.getString(R.string.night_lamp_title)
    }

    override fun initialize() {
        //set data

        val config = camera.nightlightConfig?:NightlightConfig()
        // Uses a default config when the camera has none cached.
        bindConfig(config)
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding= ViewNightLampBinding.inflate(inflater)
        return binding.root
    }

    override fun onContentAdded(view: View?) {
        binding.funcLightImage.setOnCheckedChangeListener(this)
        binding.funcSettingImage.setOnClickListener(this::openTimingSettings)
        binding.sliderBrightness.setListener(object : GradientSlider.SliderListener {
            override fun onStartTrackingTouch(slider: GradientSlider) {

            }

            override fun onStopTrackingTouch(slider: GradientSlider) {
                // Changing the brightness always switches the lamp on
                if (isCameraReady) {
                    // Sends the lamp's on state together with the slider's new value.
                    sendToggle(true)
                }

            }

        })

    }

    override fun refreshCamera() {
        super.refreshCamera()
        startPolling()
    }

    override fun onStop() {
        super.onStop()
        stopPolling()
    }

    override fun deactivate() {
        super.deactivate()
        stopPolling()
    }

    override fun activate() {
        super.activate()
        startPolling()
    }

    override fun onCheckedChanged(cbv: AppCompatImageView, isChecked: Boolean) {
        if (cbv == binding.funcLightImage && isCameraReady) {
            sendToggle(isChecked)
        } else if (cbv == binding.funcLightImage) {
            bindConfig(camera.nightlightConfig ?: NightlightConfig())
        }
    }
    fun supportsBrightness(): Boolean {
        // Returns false when capability is null, so the brightness section stays hidden.
        return camera.capability != null && camera.capability.nightlightBrightCtrl == "1"
    }

    private fun sendToggle(on: Boolean) {
        DialogManager.getInstance().show("LOADING", context)
        // Brightness is always read from the slider, so switching the lamp also resends the
        // current brightness.
        apiUnit.setNightlightConfig(camera.gatewayUrl, camera.deviceId, on, binding.sliderBrightness.value.toInt(), object : ApiCallback<Any> {
            override fun onSuccess(result: Any?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                // Updates the cached config, or creates one if none exists, so later rebinds and
                // polls start from the confirmed state.
                val nightlightConfig = camera.nightlightConfig ?: NightlightConfig()
                nightlightConfig.isToggle=on
                camera.nightlightConfig = nightlightConfig
                nightlightConfig.brightness= binding.sliderBrightness.value.toInt()
                bindConfig(nightlightConfig)
            }

            // The switch goes back to the cached state after a failure.
            override fun onFail(i: Int, msg: String?) {
                DialogManager.getInstance().dismiss("LOADING", 0)
                bindConfig(camera.nightlightConfig ?: NightlightConfig())
            }

        })
    }
    private fun bindConfig(config: NightlightConfig) {
        // Sets the switch without firing onCheckedChanged, so rebinding never sends another
        // request.
        binding.funcLightImage.setCheckedWithoutCallback(config.isToggle)
         binding.funcLightText.text= resources.getString(if (config.isToggle) R.string.night_lamp_on else R.string.night_lamp_off)
        if (supportsBrightness()) {
            binding.clBrightness.visible()
            // Values below 1 are raised to 1 in the passed object itself, so a cached or fetched
            // brightness of 0 becomes 1 in the cache too.
            if (config.brightness<1) {
                config.brightness=1
            }
            binding.sliderBrightness.value= config.brightness.toFloat()
            binding.textBrightness.text=String.format(context.getString(R.string.brightness_value_format), config.brightness)
        } else {
            binding.clBrightness.gone()
        }
    }

    private fun openTimingSettings(view: View) {
        TimingListActivity.startNightLight(context, camera.deviceId)
    }


    private fun startPolling() {
        if (subscription == null || subscription?.isDisposed == true) {
            // Poll the night light config every 2 seconds, retrying after 2 seconds on errors
            subscription = Flowable.just(1).map(this::fetchNightlightConfig).retryWhen { attempts -> attempts.flatMap(this::retryDelay) }.repeatWhen { completed -> completed.delay(2, TimeUnit.SECONDS) }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::applyConfig)
        }
    }

    /**
     * The error is ignored, so every failure is retried after the same 2-second wait, with no
     * limit.
     */
    private fun retryDelay(e: Throwable): Publisher<*> {
        return Flowable.timer(2, TimeUnit.SECONDS)
    }

    private fun fetchNightlightConfig(integer: Int): NightlightConfig? {
        return apiUnit.getNightlightConfig(camera.gatewayUrl, camera.deviceId)
    }

    private fun applyConfig(config: NightlightConfig?) {
        // A null result leaves both the cache and the views unchanged.
        if (config != null) {
            camera.nightlightConfig= config
            bindConfig(config)
        }
    }

    private fun stopPolling() {
        if (subscription != null && subscription?.isDisposed==false) {
            subscription?.dispose()
        }
        // Cleared so that the next startPolling call builds a new chain.
        subscription = null
    }


    companion object
}
