/*
 * Edits motion detection sensitivity for one camera and links to the detection area screen.
 * onResume takes a copy of the camera's detections config from the application device cache, and
 * refreshUi shows its sensitivity (1..5 stored, 0..4 on the seek bar) and whether the full or a
 * partial area is watched. Releasing the seek bar writes the new value into that copy only. Back
 * press sends sensitivity and areas through DeviceApiUnit. On success the copy replaces the cached
 * config, and the activity finishes on success and failure alike.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.util.ToastUtil

public class MotionDetectionActivity: BaseTittleActivity() {

    /**
     * These lateinit views are assigned in initView, so initListener and refreshUi must run after
     * it.
     */
    private lateinit var item_area: RelativeLayout
    private lateinit var item_sensitivity_seekbar: AppCompatSeekBar
    private lateinit var item_sensitivity_level: TextView
    private lateinit var tv_area_state: TextView
    var deviceId: String? = null
    var loadingMessage = "LOADING"
    /**
     * A local copy, so edits reach the cached camera only after a successful submit.
     */
    var detectionsConfig: DetectionsConfigBean? = null
    var camera: Camera? = null
    private var detectionsApi: DeviceApiUnit? = null

    companion object {
        /**
         * Starts the screen through the caller's context with the "deviceId" extra that initData
         * reads.
         */
        fun launch(context: Context, deviceId: String) {
            MotionDetectionActivity().run {
                val intent = Intent(context, MotionDetectionActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_motion_detection
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        detectionsApi = DeviceApiUnit(this)

        intent?.let {
            deviceId = it.getStringExtra("deviceId")
        }
    }

    override fun initListener() {
        super.initListener()

       item_sensitivity_seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
           override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
               // Same labels as refreshUi but indexed 0..4; progress outside that range leaves the
               // label unchanged.
               when (progress) {
                   0 -> item_sensitivity_level.setText(R.string.set_low)
                   1 -> item_sensitivity_level.setText(R.string.set_middle_low)
                   2 -> item_sensitivity_level.setText(R.string.set_normal)
                   3 -> item_sensitivity_level.setText(R.string.set_middle_high)
                   4 -> item_sensitivity_level.setText(R.string.set_high)
               }
           }

           override fun onStartTrackingTouch(seekBar: SeekBar?) {

           }

           override fun onStopTrackingTouch(seekBar: SeekBar?) {
               // Seek bar progress 0..4 maps to sensitivity 1..5
               seekBar?.progress?.let {
                   // For example, progress 2 is stored as "3"; if the config or its share is null,
                   // the change is dropped.
                   detectionsConfig?.share?.setSusceptiveness((it + 1).toString())
               }
           }
       })

        item_area.setOnClickListener {
            // deviceId!! throws if the launch intent carried no "deviceId" extra.
            DetectionAreaActivity.launch(this, deviceId!!)
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.set_movement_detection)
        toolbar.setLeftImg(R.mipmap.ic_back)
        item_area = findViewById(R.id.item_area) as RelativeLayout
        item_sensitivity_seekbar = findViewById(R.id.item_sensitivity_seekbar) as AppCompatSeekBar
        item_sensitivity_level = findViewById(R.id.item_sensitivity_level) as TextView
        tv_area_state = findViewById(R.id.tv_area_state) as TextView
    }

    /**
     * Stored sensitivity "4" gives progress 3 and the middle-high label. toInt throws
     * NumberFormatException on a non-numeric string, and values outside 1..5 move the bar but
     * leave the label as it was.
     */
    fun refreshUi() {
        detectionsConfig?.let {
            it.share?.let { share ->
                share.getSusceptiveness()?.let {
                    item_sensitivity_seekbar.progress = it.toInt() - 1

                    when (it.toInt()) {
                        1 -> item_sensitivity_level.setText(R.string.set_low)
                        2 -> item_sensitivity_level.setText(R.string.set_middle_low)
                        3 -> item_sensitivity_level.setText(R.string.set_normal)
                        4 -> item_sensitivity_level.setText(R.string.set_middle_high)
                        5 -> item_sensitivity_level.setText(R.string.set_high)
                    }
                }
            }

            // "1" means full area and any other non-empty value partial; null or empty leaves the
            // text unchanged.
            val fullViewport = detectionsConfig?.share?.fullViewport
            if (!TextUtils.isEmpty(fullViewport)) {
                if (TextUtils.equals(fullViewport, "1")) {
                    tv_area_state.setText(R.string.set_full_area)
                } else {
                    tv_area_state.setText(R.string.set_partial_area)
                }
            }
        }
    }

    /**
     * Also runs on return from the area screen, so whenever the cache holds a config the local
     * copy is replaced by a fresh copy each time.
     */
    override fun onResume() {
        super.onResume()

        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getInstance().deviceCache.get(deviceId)
            if (camera?.detectionsConfig != null) {
                detectionsConfig = camera?.detectionsConfig?.copy() ?: throw NullPointerException("null cannot be cast to non-null type net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean")
            }
        }
        refreshUi()
    }

    /**
     * Only sensitivity and areas are sent; fullViewport is not part of the request.
     */
    private fun submitConfig() {
        progressDialogManager.show(loadingMessage, this)
        detectionsApi?.setDetectionsConfig(deviceId, detectionsConfig?.share?.getSusceptiveness(), detectionsConfig?.share?.areas, object : ApiCallback<Any> {
            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismiss(loadingMessage, 0)
                ToastUtil.showShortToastReused(msg)
                finish()
            }

            override fun onSuccess(bean: Any) {
                progressDialogManager.dismiss(loadingMessage, 0)
                camera?.let {
                    // The edited copy itself becomes the cached config, so later edits to it would
                    // reach the cache too.
                    it.detectionsConfig = detectionsConfig
                }
                finish()

            }
        })
    }

    /**
     * super is not called; the activity closes only from the submit callback.
     */
    override fun onBackPressed() {
        submitConfig()
    }

    override fun setBackgroundColor(): Int {
        return resources.getColor(R.color.blue_light)
    }
}
