/*
 * Shows and edits one camera's motion detection settings, where the user picks one of three preset
 * levels or a custom set, and sends the result to the device when leaving the screen. onResume
 * loads the camera from the application's device cache and creates cloneBean once, as a working
 * copy of its motion config with defaults for missing fields. updateStatusViews renders that copy
 * and ends with updateLevelUi, which for a preset level overwrites both the rows and, through
 * applyLevelDefaults, the copy's fields with the preset values. Custom values come from
 * getCustomConfig or from the result of MotionDetectCustomActivity, and copyConfig copies them
 * into cloneBean in place. On back press a changed cloneBean goes to saveSettings, which calls
 * DeviceApiUnit (after opening a link for low-power devices), stores the config on the camera on
 * success, and finishes in every outcome.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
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
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.databinding.ActivityMotionDetectBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class MotionDetectSptActivity : BaseTittleActivity() {

    /**
     * Bound in initView; everything that touches views relies on initView having run first.
     */
    private lateinit var binding: ActivityMotionDetectBinding

    companion object

    /**
     * Looked up from the application's deviceCache by deviceId in initData and looked up again on
     * each onResume.
     */
    private lateinit var camera: Camera

    /**
     * Read from the launching intent; used as the cache key and passed on to
     * DetectionAreaActivity.
     */
    private var deviceId: String? = ""

    /**
     * Area settings rebuilt on every onResume from the camera's detectionsConfig;
     * updateStatusViews reads fullViewport from it and may force a full area.
     */
    private lateinit var detectConfigClone: DetectionsConfigBean

    /**
     * Working copy of the motion config that the screen edits; back press compares it with
     * camera.motionDetectConfig and saveSettings sends it.
     */
    private lateinit var cloneBean: MotionDetectConfig
    /**
     * Custom-level values, filled lazily by getCustomConfig and replaced by results from the
     * custom screen.
     */
    private lateinit var cloneCustomBean: MotionDetectConfig

    /**
     * The four level switches, filled in initView, that highlightSwitch checks or unchecks
     * together.
     */
    private val switchItems = ArrayList<SwitchViewItem>()

    /**
     * 回调的bean 赋值给克隆
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val result: MotionDetectConfig? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and later use the typed getSerializableExtra overload; older
                        // versions use the untyped one and cast.
                        it.data?.getSerializableExtra(
                            "MotionDetectConfig",
                            MotionDetectConfig::class.java
                        )

                    } else {
                        it.data?.getSerializableExtra("MotionDetectConfig") as MotionDetectConfig
                    }
                // cloneCustomBean is already set here, because openCustomConfig calls
                // getCustomConfig before it launches this screen.
                if (result != cloneCustomBean) {
                    cloneCustomBean = result!!
                    // Copies the new custom values, level included, into cloneBean so the screen
                    // shows the custom set; updateStatusViews then ends in updateLevelUi with that
                    // level.
                    copyConfig(cloneBean, cloneCustomBean)
                    updateStatusViews()
                }
            }
        }

    /**
     * Overwrites seven fields of oldConfig in place, level among them, so cloneBean keeps its
     * identity while taking the other config's values.
     */
    private fun copyConfig(oldConfig: MotionDetectConfig,newConfig: MotionDetectConfig){
        oldConfig.level = newConfig.level
        oldConfig.pirDetectRange = newConfig.pirDetectRange
        oldConfig.pirLingerDuration = newConfig.pirLingerDuration
        oldConfig.susceptiveness = newConfig.susceptiveness
        oldConfig.retriggerInterval = newConfig.retriggerInterval
        oldConfig.aovWorkMinBattery = newConfig.aovWorkMinBattery
        oldConfig.aovWorkInterval = newConfig.aovWorkInterval
    }


    /**
     * Splits seconds into minutes and remainder: 90 gives min 1 and sec 30, so "1" minUnit "30"
     * secUnit; 120 gives only "2" minUnit; 45 gives "45" secUnit; 0 gives "0" secUnit.
     */
    private fun formatDuration(second: Int): String {
        val minUnit = resources.getString(R.string.hh)
        val secUnit = resources.getString(R.string.xi)
        val min = second / 60
        val sec = second % 60
        if (min == 0) {
            return "$second${secUnit}"
        } else {
            if (min > 0 && sec == 0) {
                return "$min${minUnit}"
            }
            return "$min${minUnit} $sec${secUnit}"
        }

    }

    /**
     * Each key gets a "motionDetectConfig:" prefix, and these keys are read back by
     * getCustomConfig; the level entry is always "Custom".
     */
    private fun saveCustomSettings(config: MotionDetectConfig) {
        //以userSetting方式存在本地
        val userSetting = camera.userSetting ?: HashMap()
        // Level
        userSetting["motionDetectConfig:level"] = "Custom"

        userSetting["motionDetectConfig:pirDetectRange"] = config.pirDetectRange
        userSetting["motionDetectConfig:pirLingerDuration"] = config.pirLingerDuration
        userSetting["motionDetectConfig:susceptiveness"] = config.susceptiveness
        userSetting["motionDetectConfig:retriggerInterval"] = config.retriggerInterval
        userSetting["motionDetectConfig:aovWorkInterval"] = config.aovWorkInterval
        userSetting["motionDetectConfig:aovWorkMinBattery"] = config.aovWorkMinBattery
        // Assigned back so that a map newly made because userSetting was null is attached to the
        // camera.
        camera.userSetting = userSetting

    }


    override fun getLayoutId(): Int = R.layout.activity_motion_detect

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")
        // The device must already be in deviceCache under this id, because !! throws otherwise.
        camera = MainApplication.getInstance().deviceCache[deviceId]!!

    }

    override fun initListener() {
        super.initListener()
        // No result is read from the area screen; when it returns, onResume rebuilds
        // detectConfigClone from the camera.
        binding.tviMotionArea.setItemClick {
            var intent = Intent(this, DetectionAreaActivity::class.java)
            startActivity(intent.putExtra("deviceId", deviceId!!))
        }
        // The listener acts only while the view is pressed and only when it turns on, so checks
        // set from code by highlightSwitch and unchecking do not call updateLevelUi.
        binding.sviPowerSave.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                updateLevelUi("Low")
            }

        }
        binding.sviStandard.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                updateLevelUi("Normal")
            }
        }
        binding.sviPerformance.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                updateLevelUi("High")
            }
        }
        // Custom is applied by copying the custom values into cloneBean and re-rendering, so the
        // rows show those values; updateStatusViews ends with updateLevelUi("Custom").
        binding.sviCostumer.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isChecked) {
                copyConfig(cloneBean,getCustomConfig())
                updateStatusViews()
            }
        }
        binding.tviCustomSet.setItemClick {
            openCustomConfig()

        }
        // Intercepts back so that leaving with changes saves them first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val config = camera.motionDetectConfig
                // Compared with ==, so this holds when the camera's config equals cloneBean and
                // not only when it is the same object.
                if (config == cloneBean) {
                    // Disabled first, so the dispatcher does not call this same callback again and
                    // the default back action runs; then it is re-enabled.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                } else {
                    // saveSettings finishes the activity itself on every outcome of the API call.
                    saveSettings()
                }

            }
        })
    }

    /**
     * Shows a level's preset values and then writes them into cloneBean through
     * applyLevelDefaults. For "Normal" on an AOV camera with PIR: distance If, linger 5,
     * sensitivity qh, retrigger formatDuration(30) = 30 secUnit, AOV interval 10 and battery 20%.
     * A level matching no branch, such as "" from a null level, leaves the custom row hidden,
     * highlights nothing and leaves cloneBean as it was.
     */
    private fun updateLevelUi(level: String) {
        // Hidden first; only the "Custom" branch shows it again.
        binding.tviCustomSet.gone()
        when (level) {
            "Low" -> {
                // Preset strings match those updateStatusViews picks for range "1" (Jf) and
                // susceptiveness "1" (Ug), so a preset looks the same however it is rendered.
                binding.tviDetectiveDistance.setStatus(getString(R.string.Jf))
                binding.tviLengthStay.setStatus(String.format(resources.getString(R.string.Kk), 10))
                binding.tviMotionSensitivity.setStatus(getString(R.string.Ug))
                binding.tviRetriggerInterval.setStatus(formatDuration(60))
                if (camera.isSupportAov()) {
                    if (camera.isSupportPir()) {
                        binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk), 60))
                    } else {
                        binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk), 10))
                    }
                    binding.tviAovMinPower.setStatus("30%")
                }
                binding.tvModelTips.setText(R.string.Nh)
                highlightSwitch(binding.sviPowerSave)
            }
            "Normal" -> {
                binding.tviDetectiveDistance.setStatus(getString(R.string.If))
                binding.tviLengthStay.setStatus(String.format(resources.getString(R.string.Kk), 5))
                binding.tviMotionSensitivity.setStatus(getString(R.string.qh))
                binding.tviRetriggerInterval.setStatus(formatDuration(30))
                if (camera.isSupportAov()) {
                    if (camera.isSupportPir()) {
                        binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk), 10))
                    } else {
                        binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk), 5))
                    }
                    binding.tviAovMinPower.setStatus("20%")
                }
                binding.tvModelTips.setText(R.string.xj)
                highlightSwitch(binding.sviStandard)


            }
            "High" -> {
                binding.tviDetectiveDistance.setStatus(getString(R.string.Hf))
                binding.tviLengthStay.setStatus(String.format(resources.getString(R.string.Kk), 3))
                binding.tviMotionSensitivity.setStatus(getString(R.string.tg))
                // With lpRetriggerIntervalType "1" High retriggers at 0 seconds, otherwise at 10;
                // applyLevelDefaults keeps the same rule.
                val retriggerSeconds = if (TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")) {
                    0
                } else {
                    10
                }
                binding.tviRetriggerInterval.setStatus(formatDuration(retriggerSeconds))
                binding.tvModelTips.setText(R.string.Lh)
                if (camera.isSupportAov()) {
                    if (camera.isSupportPir()) {
                        binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk), 1))
                    } else {
                        binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk), 1))
                    }
                    binding.tviAovMinPower.setStatus("10%")
                }
                highlightSwitch(binding.sviPerformance)

            }
            "Custom" -> {
                highlightSwitch(binding.sviCostumer)
                binding.tviCustomSet.visible()
                binding.tvModelTips.setText(R.string.sf)
            }
        }
        // Keeps cloneBean the same as what the rows now show; for "Custom" only the level is
        // written.
        applyLevelDefaults(level)
    }

    private fun updateStatusViews() {
        // A null capability makes TextUtils.equals false, so that case takes the else branch.
        when (TextUtils.equals(camera.capability?.detectEnhance, "1")) {
            true -> {
                binding.tviMotionArea.visible()
                // An empty or missing fullViewport leaves the area status text as it was.
                if (!TextUtils.isEmpty(detectConfigClone.share?.fullViewport)) {
                    if (TextUtils.equals(detectConfigClone.share?.fullViewport, "1")) {
                        binding.tviMotionArea.setStatus( getString(R.string.lg))
                    } else {
                        binding.tviMotionArea.setStatus(getString(R.string.Ih))
                    }
                }
            }
            else -> {
                binding.tviMotionArea.gone()
                // Without enhanced detection the area row is hidden and the clone is reset to one
                // full-frame area.
                detectConfigClone.share?.fullViewport = "1"
                detectConfigClone.share?.areas = arrayListOf("0, 0, 10000, 10000")

            }
        }



        if (camera.isSupportAov()) {
            // A null interval or battery value shows as 0.
            var aovWorkInterval = cloneBean.aovWorkInterval?.toInt() ?: 0
            binding.tviAovWorkInterval.setStatus(String.format(getString(R.string.Kk),aovWorkInterval))
            var aovWorkMinBattery = cloneBean.aovWorkMinBattery?.toInt() ?: 0
            binding.tviAovMinPower.setStatus("$aovWorkMinBattery%")
            // AOV cameras without PIR hide the distance row.
            if (!camera.isSupportPir()) {
                binding.tviDetectiveDistance.gone()
            }
        } else {
            binding.tviAovWorkInterval.gone()
            binding.tviAovMinPower.gone()
        }


        // Only device types 5 and 6 show the linger row.
        if (camera.deviceType == 5 || camera.deviceType == 6) {
            val lingerDuration = cloneBean.pirLingerDuration?.toInt()!!
            binding.tviLengthStay.setStatus(String.format(getString(R.string.Kk),lingerDuration))
        } else {
            binding.tviLengthStay.gone()
        }

        // Values other than "1" to "3" leave the previous distance text.
        when (cloneBean.pirDetectRange) {
            "1" -> {
                binding.tviDetectiveDistance.setStatus(getString(R.string.Jf))
            }
            "2" -> {
                binding.tviDetectiveDistance.setStatus(getString(R.string.If))
            }
            "3" -> {
                binding.tviDetectiveDistance.setStatus(getString(R.string.Hf))
            }
        }
        // Maps susceptiveness 1 to 5 onto indexes 0 to 4: "3" gives 2 and qh, a null gives 1 - 1 =
        // 0 and Ug; values outside 1 to 5 leave the old text.
        val sensitivity = (cloneBean.susceptiveness?.toInt() ?: 1) - 1
        when (sensitivity) {
            0 -> {
                binding.tviMotionSensitivity.setStatus(getString(R.string.Ug))

            }
            1 -> {
                binding.tviMotionSensitivity.setStatus(getString(R.string.gh))

            }
            2 -> {
                binding.tviMotionSensitivity.setStatus(getString(R.string.qh))


            }
            3 -> {
                binding.tviMotionSensitivity.setStatus(getString(R.string.fh))

            }
            4 -> {
                binding.tviMotionSensitivity.setStatus(getString(R.string.tg))

            }
        }
        var retriggerInterval = cloneBean.retriggerInterval?.toInt()!!
        // Only the shown value changes: 0 becomes formatDuration(1) = 1 secUnit, and cloneBean
        // keeps 0.
        if (retriggerInterval == 0) {
            // 0 is only shown when the device supports it, otherwise 1
            if (!TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")) {
                retriggerInterval = 1
            }
        }
        binding.tviRetriggerInterval.setStatus(formatDuration(retriggerInterval))
        // Runs last, so for a preset level its fixed values replace the ones just shown and are
        // written into cloneBean; a null level becomes "".
        updateLevelUi(cloneBean.level ?: "")

    }


    /**
     * Values are stored as strings; the AOV fields change only on AOV cameras, and "Custom" sets
     * only the level, so the values that copyConfig put in stay.
     */
    fun applyLevelDefaults(level: String) {
        when (level) {
            "Low" -> {
                cloneBean.level = "Low"
                cloneBean.pirDetectRange = "1"
                cloneBean.pirLingerDuration = "10"
                cloneBean.susceptiveness = "1"
                cloneBean.retriggerInterval = "60"
                if (camera.isSupportAov()) {
                    if (camera.isSupportPir()) {
                        cloneBean.aovWorkInterval = "60"
                    } else {
                        cloneBean.aovWorkInterval = "10"
                    }
                    cloneBean.aovWorkMinBattery = "30"
                }
            }
            "Normal" -> {
                cloneBean.level = "Normal"
                cloneBean.pirDetectRange = "2"
                cloneBean.pirLingerDuration = "5"
                cloneBean.susceptiveness = "3"
                cloneBean.retriggerInterval = "30"
                if (camera.isSupportAov()) {
                    if (camera.isSupportPir()) {
                        cloneBean.aovWorkInterval = "10"
                    } else {
                        cloneBean.aovWorkInterval = "5"
                    }
                    cloneBean.aovWorkMinBattery = "20"
                }

            }
            "High" -> {
                cloneBean.level = "High"
                cloneBean.pirDetectRange = "3"
                cloneBean.pirLingerDuration = "3"
                cloneBean.susceptiveness = "5"
                // The same 0-or-10 retrigger rule as the High branch of updateLevelUi.
                var lpRetriggerIntervalType = if (TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")) {
                    "0"
                } else {
                    "10"
                }
                cloneBean.retriggerInterval = lpRetriggerIntervalType

                if (camera.isSupportAov()) {
                    if (camera.isSupportPir()) {
                        cloneBean.aovWorkInterval = "1"
                    } else {
                        cloneBean.aovWorkInterval = "1"
                    }
                    cloneBean.aovWorkMinBattery = "10"
                }
            }
            "Custom" -> {
                cloneBean.level = "Custom"
            }
        }

    }

    /**
     * Sends cloneBean to the device and closes the screen whether the call succeeds or fails; only
     * success changes the cached camera.
     */
    fun saveSettings() {
        val dialog = progressDialogManager
        if (LinkManager.isLowPowerDevice(camera)) {
            // The positive button of this dialog shows the Lb toast and closes the screen without
            // waiting for the link.
            dialog.showDialog(TAG,
                this,
                null,
                { _, which: Int ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ToastUtil.showShortToast(R.string.Lb)

                        finish()
                    }
                },
                15000)
            // The API call is made only after the link connects. onConnectFail closes the dialog
            // and the screen.
            LinkManager.connect(
                camera.deviceId,
                object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(linkInfo: LinkInfo) {
                        val api = DeviceApiUnit(this@MotionDetectSptActivity)
                        // On this path the linger duration is sent only for ring cameras and as
                        // "0" otherwise; the other path sends it unchanged.
                        api.setMotionDetectConfig(camera.deviceId,
                            cloneBean.level,
                            cloneBean.pirDetectRange,
                            if (camera.isRing) cloneBean.pirLingerDuration else "0",
                            cloneBean.susceptiveness,
                            cloneBean.retriggerInterval,
                            cloneBean.aovWorkInterval,
                            cloneBean.aovWorkMinBattery, object : ApiCallback<Any?> {
                                override fun onFail(errCode: Int, errMessage: String?) {
                                    dialog.dismiss(TAG, 1)
                                    finish()
                                }

                                override fun onSuccess(msg: Any?) {
                                    dialog.dismiss(TAG, 1)
                                    // Stores the cloneBean object itself as the camera's config,
                                    // so a later equality check on back passes.
                                    camera.motionDetectConfig = cloneBean
                                    // Custom values are also kept in userSetting, so
                                    // getCustomConfig can restore them on a later visit.
                                    if (cloneBean.level?.contains("Custom") == true) {
                                        saveCustomSettings(cloneBean)
                                    }
                                    finish()
                                }
                            })
                    }

                    override fun onConnectFail(errorMessage: String, errCode: Int) {
                        dialog.dismiss(TAG, 1)
                        finish()
                    }
                })
        } else {
            // Devices that are not low-power are called directly, with no link step.
            dialog.show(TAG, this)
            val api = DeviceApiUnit(this)
            api.setMotionDetectConfig(camera.deviceId,
                cloneBean.level,
                cloneBean.pirDetectRange,
                cloneBean.pirLingerDuration,
                cloneBean.susceptiveness,
                cloneBean.retriggerInterval,
                cloneBean.aovWorkInterval,
                cloneBean.aovWorkMinBattery, object : ApiCallback<Any?> {
                    // On failure the camera is not updated, and the screen closes with the edits
                    // dropped.
                    override fun onFail(errCode: Int, errMessage: String?) {
                        dialog.dismiss(TAG, 1)
                        finish()
                    }

                    override fun onSuccess(msg: Any?) {
                        dialog.dismiss(TAG, 1)
                        camera.motionDetectConfig = cloneBean
                        if (cloneBean.level?.contains("Custom") == true) {
                            saveCustomSettings(cloneBean)
                        }
                        finish()
                    }
                })
        }
    }

    /**
     * Returns the cached custom config once one exists; otherwise it builds one from userSetting.
     * The defaults equal the Normal preset: with empty userSetting the result is ("Custom", "2",
     * "5", "3", "30", "10" or "5", "20").
     */
    fun getCustomConfig(): MotionDetectConfig {
        if (::cloneCustomBean.isInitialized) {
            return cloneCustomBean
        }
        val userSetting = camera.userSetting ?: HashMap()
        val pirDetectRange = userSetting["motionDetectConfig:pirDetectRange"] ?: "2"
        val pirLingerDuration = userSetting["motionDetectConfig:pirLingerDuration"] ?: "5"
        val susceptiveness = userSetting["motionDetectConfig:susceptiveness"] ?: "3"
        val retriggerInterval = userSetting["motionDetectConfig:retriggerInterval"] ?: "30"
        // PIR cameras default to an interval of 10 and others to 5, as in the Normal preset.
        val aovWorkInterval = userSetting["motionDetectConfig:aovWorkInterval"] ?: if (camera.isSupportPir) "10" else "5"
        val aovWorkMinBattery = userSetting["motionDetectConfig:aovWorkMinBattery"] ?: "20"
        // Cached so that later calls and the comparison in editLauncher use the same object.
        cloneCustomBean = MotionDetectConfig("Custom", pirDetectRange, pirLingerDuration, susceptiveness,
                retriggerInterval, aovWorkInterval, aovWorkMinBattery)
        return cloneCustomBean
    }

    private fun useViewBinding(): Boolean {
        return true
    }

    /**
     * Passes the current custom set under the key "MotionDetectConfig", the same key editLauncher
     * reads back from the result.
     */
    fun openCustomConfig() {
        val intent = Intent(this, MotionDetectCustomActivity::class.java)
        intent.putExtra("MotionDetectConfig", getCustomConfig())
        intent.putExtra("deviceId", camera.deviceId)
        editLauncher.launch(intent)
    }

    /**
     * Checks and colors the given switch and unchecks all others in switchItems; an item not in
     * the list leaves every switch unchecked.
     */
    fun highlightSwitch(item: SwitchViewItem) {
        for (i in switchItems) {
            if (item == i) {
                i.setCheck(true)
                i.setTitleColor(ContextCompat.getColor(this, R.color.m))
            } else {
                i.setCheck(false)
                i.setTitleColor(
                    ContextCompat.getColor(
                        this,
                        R.color.N
                    )
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        // The binding has to exist before initListener and updateStatusViews use it.
        binding = ActivityMotionDetectBinding.bind(contentView)
        toolbar.setTittle(R.string.tf)
        toolbar.setLeftImg(R.drawable.D)
        switchItems.add(binding.sviPowerSave)
        switchItems.add(binding.sviCostumer)
        switchItems.add(binding.sviStandard)
        switchItems.add(binding.sviPerformance)
    }

    /**
     * Runs on first show and on each return from the area or custom screen, re-reading the camera
     * and redrawing every row.
     */
    override fun onResume() {
        super.onResume()

        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getInstance().deviceCache[deviceId]!!
            if (camera.detectionsConfig != null) {
                detectConfigClone = camera.detectionsConfig?.deepClone() as DetectionsConfigBean
            } else {
                // On this branch detectionsConfig is null, so each ?: takes its default: full
                // viewport "1", one full-frame area, and a show style taken from capability.
                detectConfigClone = DetectionsConfigBean(DetectionsConfigShareBean())
                detectConfigClone.share?.fullViewport = camera.detectionsConfig?.share?.fullViewport ?: "1"
                detectConfigClone.share?.areaShowStyle = camera.detectionsConfig?.share?.areaShowStyle ?: if (camera.capability?.isSupportDetectionAreaShow == 1) "1" else "0"
                detectConfigClone.share?.areas = camera.detectionsConfig?.share?.areas ?: arrayListOf("0, 0, 10000, 10000")

            }
        }
        if (camera.isSupportAov()) {
            // AOV cameras use a different toolbar title than the one set in initView.
            toolbar.setTittle(R.string.de)
        }

        // Created only once, so edits made before visiting another screen survive the return.
        if (!::cloneBean.isInitialized) {
            // Missing fields get the Normal preset values and the level defaults to "Normal"; the
            // AOV interval is 10 with PIR and 5 without.
            cloneBean = camera.motionDetectConfig.copy(
                level = camera.motionDetectConfig.level ?: "Normal",
                pirDetectRange = camera.motionDetectConfig.pirDetectRange ?: "2",
                pirLingerDuration = camera.motionDetectConfig.pirLingerDuration ?: "5",
                susceptiveness = camera.motionDetectConfig.susceptiveness ?: "3",
                retriggerInterval = camera.motionDetectConfig.retriggerInterval ?: "30",
                aovWorkInterval = camera.motionDetectConfig.aovWorkInterval
                    ?: if (camera.isSupportPir) "10" else "5",
                aovWorkMinBattery = camera.motionDetectConfig.aovWorkMinBattery ?: "20"
            )
        }
        updateStatusViews()
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.f)
    }

    override fun hasTittle(): Boolean = true
}
