package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.AudioInfoBean
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.TextViewItem
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Picture and sound settings: microphone on/off and level, speaker volume, power-line frequency,
 * Pelco, auto tracking, time format, swapping the two lenses and the screen-off delay. Audio
 * changes are sent as soon as a control is released; the cached camera keeps them on success.
 */
class ImageAndAudioActivity : BaseTittleActivity() {
    private val viewModel by viewModels<ImageAndAudioViewModel>()
    private var deviceId: String? = null
    private var camera: Camera? = null
    private lateinit var micSwitch: SwitchCompat
    private lateinit var micBar: SeekBar
    private lateinit var volumeBar: SeekBar
    private lateinit var micLevel: TextView
    private lateinit var volumeLevel: TextView
    private lateinit var swapItem: TextViewItem

    override fun getLayoutId(): Int = R.layout.activity_image_and_audio

    override fun hasTittle(): Boolean = true

    override fun setBackgroundColor(): Int = resources.getColor(R.color.blue_light)

    override fun initView() {
        toolbar.setLeftImg(R.mipmap.ic_back)
        toolbar.setTittle(R.string.set_image_audio)
        micSwitch = findViewById(R.id.item_microphone_switch) as SwitchCompat
        micBar = findViewById(R.id.item_mic_seekbar) as SeekBar
        volumeBar = findViewById(R.id.item_volume_seekbar) as SeekBar
        micLevel = findViewById(R.id.item_mic_level) as TextView
        volumeLevel = findViewById(R.id.item_volume_level) as TextView
        swapItem = findViewById(R.id.layout_swap) as TextViewItem
        // Rows whose settings this screen does not edit.
        for (id in intArrayOf(R.id.item_night, R.id.item_light, R.id.item_placement, R.id.svi_watermark, R.id.ll_video_adapter)) {
            (findViewById(id) as View).visibility = View.GONE
        }
    }

    override fun initData() {
        deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        val camera = camera
        if (camera == null) {
            ToastUtil.showShortToastReused(R.string.common_error)
            finish()
            return
        }
        viewModel.init(this, deviceId)
        (findViewById(R.id.item_pelco) as View).visibility = if (camera.isSupportPelco) View.VISIBLE else View.GONE
        val audio = camera.audioConfig
        if (audio == null) {
            for (id in intArrayOf(R.id.item_audio, R.id.item_microphone, R.id.item_mic, R.id.item_volume)) {
                (findViewById(id) as View).visibility = View.GONE
            }
        } else {
            micSwitch.isChecked = audio.micEnable == "1"
            micBar.progress = audio.micVolume
            volumeBar.progress = audio.speakerVolume
            showAudio()
        }
        lifecycleScope.launch {
            viewModel.swap.collect { swapItem.setStatus(getString(if (it) R.string.set_on else R.string.set_off)) }
        }
        (findViewById(R.id.item_screen) as ComposeView).setContent {
            var seconds by remember { mutableFloatStateOf(viewModel.offInterval.toFloat()) }
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.set_screen_off) + "  " + seconds.toInt() + stringResource(R.string.set_s))
                Slider(
                    value = seconds,
                    onValueChange = { seconds = it },
                    valueRange = 0f..300f,
                    steps = 9,
                    onValueChangeFinished = { viewModel.screenConfig(seconds.toInt()) },
                )
            }
        }
    }

    private fun showAudio() {
        micLevel.text = micBar.progress.toString()
        volumeLevel.text = volumeBar.progress.toString()
        (findViewById(R.id.item_mic) as View).visibility = if (micSwitch.isChecked) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        val deviceId = deviceId ?: return
        (findViewById(R.id.item_a_c) as View).setOnClickListener { AcFrequencyActivity.start(this, deviceId) }
        (findViewById(R.id.item_pelco) as View).setOnClickListener { PelcoSettingActivity.start(this, deviceId) }
        (findViewById(R.id.item_auto_track) as View).setOnClickListener { TrackConfigActivity.launch(this, deviceId) }
        (findViewById(R.id.tvi_time_format) as View).setOnClickListener { TimeFormatActivity.start(this, deviceId) }
        swapItem.setOnClickListener { viewModel.saveSwap(!viewModel.swap.value) }
        micSwitch.setOnClickListener { saveAudio() }
        val barListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showAudio()
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) = saveAudio()
        }
        micBar.setOnSeekBarChangeListener(barListener)
        volumeBar.setOnSeekBarChangeListener(barListener)
    }

    private fun saveAudio() {
        val camera = camera ?: return
        val old = camera.audioConfig ?: return
        val edited = AudioInfoBean().apply {
            micEnable = if (micSwitch.isChecked) "1" else "0"
            speakerEnable = old.speakerEnable
            micVolume = micBar.progress
            speakerVolume = volumeBar.progress
        }
        showAudio()
        progressDialogManager.show(LOADING, this)
        DeviceApiUnit(this).setAudioConfig(camera.gatewayUrl, camera.deviceId, edited, object : ApiCallback<Any?> {
            override fun onSuccess(result: Any?) {
                progressDialogManager.dismiss(LOADING, 1)
                camera.audioConfig = edited
            }

            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismiss(LOADING, 0)
                micSwitch.isChecked = old.micEnable == "1"
                micBar.progress = old.micVolume
                volumeBar.progress = old.speakerVolume
                showAudio()
                ToastUtil.showSnackbar(contentView, msg ?: "")
            }
        })
    }

    companion object {
        private const val LOADING = "LOADING"

        @JvmStatic
        fun start(context: Context, deviceId: String?) {
            context.startActivity(Intent(context, ImageAndAudioActivity::class.java).putExtra("deviceId", deviceId))
        }
    }
}
