/*
 * Shows and edits a camera's motion detection settings with sliders, then sends them to the device
 * when the user leaves the page. initData finds the Camera in the application's device cache.
 * onResume takes a fresh detection area config and, once per activity instance, builds cloneBean
 * from the camera's MotionDetectConfig, filling defaults for null fields. refreshUi then maps the
 * stored values onto slider positions and labels, and the slider listeners write the reverse
 * mapping back into cloneBean. On back press an unchanged cloneBean closes the page normally,
 * while a changed one goes through submitConfig, whose success path stores cloneBean on the camera
 * and in its user settings before finishing.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigBean
import net.jalvinex.wansviewplus.support.core.bean.DetectionsConfigShareBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.support.core.bean.MotionDetectConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.databinding.ActivityMotionDetectSlidersBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class MotionDetectActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityMotionDetectSlidersBinding
    private lateinit var camera: Camera
    /**
     * Read from the "deviceId" extra in initData; onResume reloads the camera and detection config
     * only when it is non-empty.
     */
    private var deviceId: String? = ""
    /**
     * Replaced on every onResume, so the detection area status reflects what the camera holds when
     * this page returns; refreshUi may force full-viewport values into it.
     */
    private lateinit var detectConfigClone: DetectionsConfigBean

    // 克隆一份配置
    private lateinit var cloneBean: MotionDetectConfig
    /**
     * Holds the last config received in onActivityResult; it is only compared and replaced there,
     * and its fields are copied into cloneBean.
     */
    private lateinit var cloneCustomBean: MotionDetectConfig

    companion object {
        /**
         * 启动页面
         *
         * @param context  上下文
         * @param deviceId 设备id
         */
        fun start(context: Context, deviceId: String) {
            // Builds of the Spt variant open MotionDetectSptActivity instead; both receive the id
            // under the "deviceId" extra that initData reads.
            val cls = if (ApiConfig.isSptBuild()) MotionDetectSptActivity::class.java else MotionDetectActivity::class.java
            val intent = Intent(context, cls)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_motion_detect_sliders

    override fun initView() {
        binding = ActivityMotionDetectSlidersBinding.bind(contentView)
        initTitle()
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        deviceId = getIntent().getStringExtra("deviceId")
        // onResume repeats this lookup, so the cache entry is read again each time the page comes
        // back.
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
    }

    override fun initListener() {
        super.initListener()

        binding.detectionAreaItem.setItemClick {
            openDetectionArea(it)
        }

        // 每预警一次
        binding.aovIntervalSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // refreshUi sets progress in code, which lands here with fromUser false, so only
                // user drags edit cloneBean or mark it Custom.
                if(!fromUser) return
                cloneBean.run {
                    level = "Custom"
                    // 如果不是PIR设备的处理，pir设备级别会更多
                    if(!camera.isSupportPir) {
                        // Non-PIR cameras map one to one: progress 0 gives an interval of 1,
                        // progress 4 gives 5.
                        aovWorkInterval = (progress + 1).toString()
                        binding.aovIntervalText.text = String.format(resources.getString(R.string.Kk), progress + 1)
                        return
                    }
                    var value = progress + 1
                    // PIR cameras use a stepped scale: positions 0 to 2 give 1 to 3, position 3
                    // gives 5, and positions 4 to 9 give 10 through 60. For example, progress 5
                    // becomes value 6 and then 20. refreshUi holds the inverse table.
                    value = when(value) {
                        4 -> 5
                        5 -> 10
                        6 -> 20
                        7 -> 30
                        8 -> 40
                        9 -> 50
                        10 -> 60
                        else -> value
                    }
                    aovWorkInterval = value.toString()
                    binding.aovIntervalText.text = String.format(resources.getString(R.string.Kk), value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // 电量
        binding.minBatterySeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if(!fromUser) return
                cloneBean.run {
                    level = "Custom"
                    // Battery floor moves in steps of ten percent: progress 0 gives 10, progress 1
                    // gives 20.
                    val value = (progress + 1) * 10
                    aovWorkMinBattery = value.toString()
                    binding.minBatteryText.text = "${value}%"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Writes the same value again from the slider's final position when the drag ends;
                // unlike the change handler, it leaves level untouched.
                cloneBean.run {
                    val value = (seekBar.progress + 1) * 10
                    aovWorkMinBattery = value.toString()
                    binding.minBatteryText.text = "${value}%"
                }
            }

        })

        binding.lingerSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if(!fromUser) return
                cloneBean.run {
                    level = "Custom"
                    // Linger uses the raw progress with no offset, matching refreshUi, which sets
                    // the slider straight from the stored number.
                    pirLingerDuration = progress.toString()
                    binding.lingerText.text = String.format(resources.getString(R.string.Kk), progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        binding.sensitivitySeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if(!fromUser) return
                cloneBean.run {
                    level = "Custom"
                    // Five positions: susceptiveness becomes progress plus one (1 to 5), and
                    // pirDetectRange follows in pairs: 0 gives 1, 1 and 2 give 2, 3 and 4 give 3.
                    // refreshUi applies the same table when it loads the config.
                    when(progress) {
                        0 -> {
                            binding.sensitivityText.setText(R.string.Ug)
                            pirDetectRange = "1"
                        }
                        1 -> {
                            binding.sensitivityText.setText(R.string.gh)
                            pirDetectRange = "2"
                        }
                        2 -> {
                            binding.sensitivityText.setText(R.string.qh)
                            pirDetectRange = "2"
                        }
                        3 -> {
                            binding.sensitivityText.setText(R.string.fh)
                            pirDetectRange = "3"
                        }
                        4 -> {
                            binding.sensitivityText.setText(R.string.tg)
                            pirDetectRange = "3"
                        }
                    }
                    susceptiveness = (progress + 1).toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Stores susceptiveness again from the final position, without touching
                // pirDetectRange or level.
                cloneBean.run {
                    susceptiveness = (seekBar.progress + 1).toString()
                }
            }

        })

        binding.retriggerSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging, only the label changes; retriggerInterval is written to
                // cloneBean in onStopTrackingTouch.
                if(!fromUser) return
                // Converts position to seconds. New type: positions 0 to 6 give 0 to 60 in steps
                // of 10, then 30 seconds per step, so 8 gives 120. Old type: positions 0 to 5 give
                // 10 to 60, then 6 gives 90, and 13, the max set in refreshUi, gives 300.
                var progress = if (isNewRetriggerType()) {
                    if (progress <= 6) {
                        progress * 10
                    } else {
                        (progress - 6) * 30 + 60
                    }
                } else {
                    if (progress < 6) {
                        (progress * 10) + 10
                    } else {
                        (progress - 5) * 30 + 60
                    }
                }
                val text = formatDuration(progress)
                binding.retriggerText.text = text
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Repeats the position-to-seconds mapping of the change handler; both must stay in
                // step with each other and with the inverse in refreshUi.
                var progress = seekBar!!.progress
                progress = if (isNewRetriggerType()) {
                    if (progress <= 6) {
                        progress * 10
                    } else {
                        (progress - 6) * 30 + 60
                    }
                } else {
                    if (progress < 6) {
                        (progress * 10) + 10
                    } else {
                        (progress - 5) * 30 + 60
                    }
                }
                cloneBean.run {
                    retriggerInterval = progress.toString()
                }
            }
        })

        this.onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // 判断配置是否有修改
                val conf = camera.motionDetectConfig
                // An unchanged config closes the page without contacting the device; any
                // difference reported by equals goes to submitConfig.
                if (conf.equals(cloneBean)) {
                    // Turning this callback off before re-dispatching lets the dispatcher fall
                    // through to the default back handling instead of calling this method again;
                    // it is turned back on afterwards.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                } else {
                    // Each success and failure handler in submitConfig finishes the activity
                    // itself, so this branch needs no finish call.
                    submitConfig()
                }
            }
        })

    }

    private fun initTitle() {
        toolbar.apply {
            setTittle(R.string.tf)
            setLeftImg(R.drawable.D)
        }
    }

    /**
     * Runs each time the page becomes visible, including after returning from the detection area
     * page; detectConfigClone and cloneBean must be set before refreshUi reads them.
     */
    override fun onResume() {
        super.onResume()
        // With an empty deviceId, the camera from initData is kept and detectConfigClone is not
        // set here.
        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getInstance().deviceCache.get(deviceId)
            this.detectConfigClone = if (camera.detectionsConfig != null) {
                camera.detectionsConfig?.deepClone()!! as DetectionsConfigBean
            } else {
                // Without a camera config, defaults are written into a new empty config: full
                // viewport "1" and one area spanning 0..10000 on both axes.
                detectConfigClone = DetectionsConfigBean(DetectionsConfigShareBean())
                detectConfigClone.share?.fullViewport = camera.detectionsConfig?.share?.fullViewport ?: "1"
                detectConfigClone.share?.areaShowStyle = camera.detectionsConfig?.share?.areaShowStyle ?: if (camera.capability?.isSupportDetectionAreaShow == 1) "1" else "0"
                detectConfigClone.share?.areas = camera.detectionsConfig?.share?.areas ?: arrayListOf("0, 0, 10000, 10000")
                detectConfigClone
            }
        }
        // AOV cameras get a different title from the one set in initTitle.
        if (camera.isSupportAov) {
            toolbar.setTittle(R.string.de)
        }

        // Built only the first time, so unsaved slider edits survive a trip to the detection area
        // page and back.
        if (!::cloneBean.isInitialized) {
            val bean = camera.motionDetectConfig
            // Each null field gets a default here, so the toInt calls in refreshUi on
            // retriggerInterval and pirLingerDuration find a number. Both AOV interval defaults
            // land on slider position 4: 10 on the PIR scale and 5 on the plain one.
            val level = camera.motionDetectConfig.level ?: "Custom"
            val pirDetectRange = camera.motionDetectConfig.pirDetectRange ?: "2"
            val pirLingerDuration = camera.motionDetectConfig.pirLingerDuration ?: "5"
            val susceptiveness = camera.motionDetectConfig.susceptiveness ?: "3"
            val retriggerInterval = camera.motionDetectConfig.retriggerInterval ?: "30"
            val aovWorkInterval = camera.motionDetectConfig.aovWorkInterval ?: if (camera.isSupportPir) "10" else "5"
            val aovWorkMinBattery = camera.motionDetectConfig.aovWorkMinBattery ?: "20"
            cloneBean = bean.copy(level, pirDetectRange, pirLingerDuration, susceptiveness,
            retriggerInterval, aovWorkInterval, aovWorkMinBattery)
        }

        // Level is forced to Custom on every resume, whatever the camera stored, so a save from
        // this page sends Custom and the save callbacks also write the values into user settings.
        cloneBean.level = "Custom"
        refreshUi()
    }

    /**
     * Pushes detectConfigClone and cloneBean into the views. Slider progress set here does not
     * reach cloneBean, because every change listener ignores changes not made by the user, but the
     * sensitivity table below does rewrite pirDetectRange.
     */
    private fun refreshUi() {
        // 支持增强移动侦测
        val isSupportMd = TextUtils.equals(camera.capability?.detectEnhance, "1")
        if (isSupportMd) {
            binding.detectionAreaItem.visible()
            // On cameras with per-lens areas, the status depends on whether any lens has a
            // fullViewport other than "1". With none found, it shows the same status used for
            // share.fullViewport "1".
            if (camera.isSupportLvs1DetectArea) {
                val area = detectConfigClone.lens?.find {
                    it?.fullViewport != "1"
                }
                if (area == null) {
                    binding.detectionAreaItem.setStatus(getString(R.string.lg))
                } else {
                    binding.detectionAreaItem.setStatus(getString(R.string.Ih))
                }
            } else {
                // An empty share.fullViewport leaves the status text as the layout set it.
                if (!TextUtils.isEmpty(detectConfigClone.share?.fullViewport)) {
                    if (TextUtils.equals(detectConfigClone.share?.fullViewport, "1")) {
                        binding.detectionAreaItem.setStatus(getString(R.string.lg))
                    } else {
                        binding.detectionAreaItem.setStatus(getString(R.string.Ih))
                    }
                }
            }
        } else {
            binding.detectionAreaItem.gone()
            binding.detectionAreaDivider.gone()

            // 由于不支持，就不设置按画面移动侦测，所以这里强制设置整个屏幕为侦测范围
            detectConfigClone.share?.fullViewport = "1"
            detectConfigClone.share?.areas = arrayListOf("0, 0, 10000, 10000")
        }

        // The slider position is susceptiveness minus one, so 3 gives position 2; a null value
        // gives position 0.
        val level = ((cloneBean?.susceptiveness?.toInt() ?: 1) - 1);
        binding.sensitivitySeekBar.progress = level

        // Same range table as the sensitivity listener, so pirDetectRange is rewritten from
        // susceptiveness on every refresh.
        when(level) {
            0 -> {
                binding.sensitivityText.setText(R.string.Ug)
                cloneBean.pirDetectRange = "1"
            }
            1 -> {
                binding.sensitivityText.setText(R.string.gh)
                cloneBean.pirDetectRange = "2"
            }
            2 -> {
                binding.sensitivityText.setText(R.string.qh)
                cloneBean.pirDetectRange = "2"
            }
            3 -> {
                binding.sensitivityText.setText(R.string.fh)
                cloneBean.pirDetectRange = "3"
            }
            4 -> {
                binding.sensitivityText.setText(R.string.tg)
                cloneBean.pirDetectRange = "3"
            }
        }

        // Old-type sliders stop at 13, which maps to 300 seconds; the new type keeps the max from
        // the layout.
        if (!isNewRetriggerType()) {
            binding.retriggerSeekBar.max = 13
        }

        // Stored seconds are turned back into a slider position, the inverse of the listener
        // mapping. New type: 40 gives 4 and 120 gives 8. Old type: 0 is first raised to 10, then
        // 10 gives 0, 60 gives 5 and 90 gives 6.
        var retriggerInterval = cloneBean.retriggerInterval?.toInt()!!
        if (retriggerInterval == 0 && !isNewRetriggerType()) {
            retriggerInterval = 10
        }
        val text = formatDuration(retriggerInterval)
        var retriggerSliderPos = 0
        if (isNewRetriggerType()) {
            retriggerSliderPos = if (retriggerInterval <= 60) {
                retriggerInterval / 10
            } else {
                ((retriggerInterval - 60) / 30) + 6
            }
        } else {
            retriggerSliderPos = if (retriggerInterval <= 60) {
                (retriggerInterval / 10) - 1
            } else {
                ((retriggerInterval - 60) / 30) + 5
            }
        }
        binding.retriggerText.text = text
        binding.retriggerSeekBar.progress = retriggerSliderPos

        if(camera.isSupportAov) {
            binding.nonAovLayout.gone()
            binding.lingerLayout.gone()
            binding.nonAovTitle.gone()
            binding.lingerTitle.gone()

            // 每次预警时间
            val valueTime = cloneBean.aovWorkInterval?.toInt() ?: 1
            binding.aovIntervalText.text = String.format(getString(R.string.Kk), valueTime)
            var pirValue = valueTime
            // PIR设备需要把间隔换算成滑块位置
            if(camera.isSupportPir) {
                pirValue = when(valueTime){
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
                    else -> valueTime
                }
            }
            binding.aovIntervalSeekBar.progress = pirValue - 1

            // Battery percent maps back to a position, with 20 giving 1; the table lists only 10
            // through 50.
            val valueBattery = cloneBean.aovWorkMinBattery?.toInt() ?: 0
            binding.minBatteryText.text = "$valueBattery%"
            val pos = when(valueBattery){
                10 -> 0
                20 -> 1
                30 -> 2
                40 -> 3
                50 -> 4
                else -> valueBattery
            }
            binding.minBatterySeekBar.progress = pos

        } else {
            binding.aovIntervalLayout.gone()
            binding.aovBatteryLayout.gone()
        }

        // The linger row is shown only for device types 5 and 6 that support staying. For AOV
        // cameras it stays hidden, because nothing here makes it visible again.
        if((camera.deviceType == 5 || camera.deviceType == 6) &&
            camera.isSupportStay
        ) {
            val valueTime = cloneBean.pirLingerDuration?.toInt()!!
            binding.lingerText.text = String.format(getString(R.string.Kk), valueTime)
            binding.lingerSeekBar.progress = valueTime
        } else {
            binding.lingerLayout.gone()
            binding.lingerTitle.gone()
        }

        onLevelChanged(cloneBean.level ?: "")
    }

    fun onLevelChanged(level: String) {
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.f)
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * created, before it starts.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(it)
    }

    private fun onActivityResult(result: ActivityResult) {
        if(result.resultCode == RESULT_OK) {
            // API 33 and later use the typed getSerializableExtra overload; older versions cast
            // the untyped result.
            val config: MotionDetectConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.data?.getSerializableExtra(
                "MotionDetectConfig", MotionDetectConfig::class.java
            ) else result.data?.getSerializableExtra(
                "MotionDetectConfig"
            )!! as MotionDetectConfig
            // Compared with cloneCustomBean, so the same config returned twice is applied once; a
            // new one is copied into cloneBean and the views are redrawn.
            if(config != cloneCustomBean) {
                cloneCustomBean = config!!
                copyConfig(cloneBean, cloneCustomBean)
                refreshUi()
            }

        }
    }

    /**
     * Save callback for the connected path; it reaches into the activity for the dialog manager,
     * camera and cloneBean.
     */
    private class ConfigSaveCallback(private val activity: MotionDetectActivity) : ApiCallback<Any?>{
        override fun onSuccess(result: Any?) {
            activity.progressDialogManager.dismiss("LOADING", 1)
            activity.camera.motionDetectConfig = activity.cloneBean
            // Only configs whose level contains Custom go to user settings; onResume sets that
            // level, so saves from this page normally qualify.
            if(activity.cloneBean.level?.contains("Custom") == true) {
                activity.saveUserSettings(activity.cloneBean)
            }
            activity.finish()
        }

        /**
         * On failure the camera's config is left as it was and the page still closes, dropping the
         * edits.
         */
        override fun onFail(code: Int, msg: String?) {
            activity.progressDialogManager.dismiss("LOADING", 1)
            activity.finish()
        }

    }

    /**
     * Handler given to the loading dialog in submitConfig; a positive button shows a toast and
     * closes the page.
     */
    private fun onConfirmResult(dialog: DialogInterface, which: Int) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            ToastUtil.showShortToast(R.string.Lb)
            finish()
        }
    }

    /**
     * Writes the seven fields of the second argument into the first, so onActivityResult's call
     * copyConfig(cloneBean, cloneCustomBean) makes cloneBean take the returned values.
     */
    fun copyConfig(src: MotionDetectConfig, dest: MotionDetectConfig) {
        src.run {
            level = dest.level
            pirDetectRange = dest.pirDetectRange
            pirLingerDuration = dest.pirLingerDuration
            susceptiveness = dest.susceptiveness
            retriggerInterval = dest.retriggerInterval
            aovWorkMinBattery = dest.aovWorkMinBattery
            aovWorkInterval = dest.aovWorkInterval
        }
    }

    fun submitConfig() {
        if(LinkManager.isConnected(camera)) { // 连接状态再发送
            // The loading dialog gets a 15000 timeout and onConfirmResult; each callback below
            // dismisses it under the same "LOADING" key.
            progressDialogManager.showDialog("LOADING", this, null, ::onConfirmResult, 15000)
            LinkManager.connect(camera.deviceId, object : LinkInfo.MessageCallback{
                override fun onConnectFail(reason: String?, code: Int) {
                    progressDialogManager.dismiss("LOADING", 1)
                    finish()
                }

                override fun onConnectSuccess(link: LinkInfo) {
                    val api = DeviceApiUnit(this@MotionDetectActivity)
                    var pirLingerDuration: String? = "0"
                    // On this path, ring cameras send the edited linger duration and all others
                    // send "0".
                    if (camera.isRing()) {
                        pirLingerDuration = cloneBean.pirLingerDuration
                    }
                    api.setMotionDetectConfig(
                        camera.deviceId,
                        cloneBean.level,
                        cloneBean.pirDetectRange,
                        pirLingerDuration ,
                        cloneBean.susceptiveness, 
                        cloneBean.retriggerInterval, 
                        cloneBean.aovWorkInterval, 
                        cloneBean.aovWorkMinBattery, 
                        ConfigSaveCallback(this@MotionDetectActivity))
                }

            })
        } else {
            progressDialogManager.dismiss("LOADING", 0)
            // When not connected, the config is sent as is, including the edited linger duration.
            val api = DeviceApiUnit(this)
            api.setMotionDetectConfig(camera.deviceId, cloneBean.level, cloneBean.pirDetectRange, cloneBean.pirLingerDuration, cloneBean.susceptiveness, cloneBean.retriggerInterval, cloneBean.aovWorkInterval, cloneBean.aovWorkMinBattery, object : ApiCallback<Any?>{
                // Same steps as ConfigSaveCallback: store cloneBean on the camera, save Custom
                // values to user settings, then close.
                override fun onSuccess(result: Any?) {
                        progressDialogManager.dismiss("LOADING", 1)
                        camera.motionDetectConfig = cloneBean
                        if (cloneBean.level?.contains("Custom") == true) {
                            saveUserSettings(cloneBean)
                        }
                        finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismiss("LOADING", 1)
                    finish()
                }

            })
        }
    }

    /**
     * 转换成时长
     *
     * @param second 秒
     * @return
     */
    private fun formatDuration(second: Int): String {
        val minUnit = resources.getString(R.string.hh)
        val secUnit = resources.getString(R.string.xi)
        // Splits seconds into whole minutes and a remainder: 45 gives only seconds, 120 gives only
        // minutes (2), and 90 gives both, 1 minute and 30 seconds. From here on, the remainder
        // shadows the parameter.
        val minute = second / 60
        val second = second % 60
        if (minute == 0) {
            return "$second${secUnit}"
        } else if (minute > 0 && second == 0) {
            return "$minute${minUnit}"
        }

        return "$minute${minUnit} $second${secUnit}"
    }

    /**
     * Chooses which retrigger scale the slider uses; every retrigger mapping in the listeners and
     * refreshUi branches on this.
     */
    private fun isNewRetriggerType(): Boolean {
        return TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")
    }

    /**
     * Uses plain startActivity with the device id; onResume re-reads the camera's detection config
     * when this page returns.
     */
    private fun openDetectionArea(view: View) {
        val intent = Intent(this, DetectionAreaActivity::class.java)
        startActivity(intent.putExtra("deviceId", deviceId!!))
    }

    private fun saveUserSettings(customConfig: MotionDetectConfig) {
        // 存储用户配置
        var userMap = HashMap<String, String?>()
        if(camera.userSetting != null) {
            userMap = camera.userSetting
        }

        // Level is stored as Custom whatever the config says; the other six fields are copied from
        // customConfig, nulls included.
        userMap["motionDetectConfig:level"] = "Custom"
        userMap["motionDetectConfig:pirDetectRange"] = customConfig.pirDetectRange
        userMap["motionDetectConfig:pirLingerDuration"] = customConfig.pirLingerDuration
        userMap["motionDetectConfig:susceptiveness"] = customConfig.susceptiveness
        userMap["motionDetectConfig:retriggerInterval"] = customConfig.retriggerInterval
        userMap["motionDetectConfig:aovWorkInterval"] = customConfig.aovWorkInterval
        userMap["motionDetectConfig:aovWorkMinBattery"] = customConfig.aovWorkMinBattery
        camera.userSetting = userMap
    }
}
