/*
 * Sound-alert settings screen that edits working copies of a camera's sound-monitor config and
 * sound-recognition config, shows them, and uploads changes on exit. onMyCreate clones both
 * configs from the device cache and records a hash of the monitor copy. The switch, seekbar and
 * type checkboxes then change only those copies and call refreshUi. Detection-time results arrive
 * through onActivityResult. Back press checks the edits, then runs uploadSoundMonitor followed by
 * uploadSoundRekConfig, and each path ends the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.network2.model.bean.SoundMonitorBean
import net.jalvinex.network2.model.bean.SoundRekConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.util.CloneUtils
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.databinding.ActivitySoundAlertBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

/**
 * Sound Alert.
 */
class SoundAlertActivity : BaseAppActivity() {
    lateinit var mBinding: ActivitySoundAlertBinding
    private var camera: Camera? = null
    private var soundMonitor: SoundMonitorBean? = null
    private lateinit var soundRekConfig: SoundRekConfig
    private var dialog: ConfirmDialog? = null // 退出保存提示
    /**
     * Type rows keyed by type name ("babyCrying", "noise"); filled once by addTypeViewsToLayout
     * and read again by the back-press check to find their checkboxes.
     */
    private val itemViews: MutableMap<String, View> = HashMap()
    /**
     * Hash of the monitor copy right after cloning; uploadSoundMonitor compares against it to skip
     * the network call when the bean's hash is unchanged.
     */
    private var configHash = 0
    private val apiUnit by lazy { DeviceApiUnit(this) }

    companion object {
        /**
         * The "deviceId" extra put here is the key onMyCreate uses to look the camera up in the
         * device cache.
         */
        fun start(
            context: Context,
            deviceId: String,
        ) {
            context.startActivity(
                Intent(context, SoundAlertActivity::class.java)
                    .putExtra("deviceId", deviceId),
            )
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        mBinding = ActivitySoundAlertBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initToolbar()
        val deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        // 备份对象
        soundMonitor = camera?.soundMonitorConfig?.deepClone() as SoundMonitorBean
        // Taken immediately after the clone, so any later edit made through the listeners shows up
        // as a different hash.
        configHash = soundMonitor.hashCode()
        // Working deep copy; the cached camera config is replaced only after a successful upload,
        // and uploadSoundRekConfig compares the two to decide whether to send.
        soundRekConfig = camera?.soundRekConfig?.let { CloneUtils.deepCopy(it) } as SoundRekConfig
        refreshUi()
        initEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK is handled; the returned "policies" list replaces the
        // copy's policies wholesale before the screen is redrawn.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            soundMonitor?.policies = data?.getSerializableExtra("policies") as List<Policy>?
            refreshUi()
        }
    }

    private fun initEvent() {
        mBinding.switchEnable.setOnCheckedChangeListener { _, isChecked ->
            soundMonitor?.enable = if (isChecked) 1 else 0
            refreshUi()
        }
        mBinding.seekbarSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is zero-based but susceptiveness is stored one-based, e.g. progress 2
                // stores "3"; refreshUi subtracts one to get back to the progress.
                soundMonitor?.susceptiveness = (progress + 1).toString()
                refreshUi()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mBinding.layoutTime.setOnClickListener {
            DetectionTimeActivity.start(this, soundMonitor?.policies)
        }

        // 点击系统返回键触发
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Order matters: reset the PnmO1 flag, block exit if enabled with no type checked,
            // then upload directly when disabled or when some policy is active, otherwise ask via
            // the exit dialog.
            override fun handleOnBackPressed() {
                // 保证点退出时不会是1
                soundRekConfig.setPnmO1("0")
                // 识别类型勾选情况校验
                if (soundMonitor?.enable == 1 && itemViews.isNotEmpty()) {
                    var noCheck = true
                    // return@forEach only skips to the next row rather than stopping, but noCheck
                    // can only turn false, so the result is still "no recognition or alert box
                    // ticked in any row".
                    itemViews.values.forEach {
                        val rekCb = it.findViewById<CheckBox>(R.id.Q3)
                        val pnmCb = it.findViewById<CheckBox>(R.id.R3)
                        if (rekCb.isChecked || pnmCb.isChecked) {
                            noCheck = false
                            return@forEach
                        }
                    }
                    if (noCheck) {
                        // Leaving is refused here; the activity stays open until a type is ticked
                        // or the switch is turned off.
                        ToastUtil.showShortToast(R.string.Yh)
                        return
                    }
                }
                // 开关关闭时禁用全部时间策略
                if (soundMonitor?.enable == 0) {
                    // With the switch off, every time policy is disabled before upload so the
                    // saved config carries no active schedule.
                    soundMonitor?.policies?.forEach {
                        it.enable = "0"
                    }
                    uploadSoundMonitor()
                    return
                }
                // Reached only with the switch on; a null policy list or no policy with enable "1"
                // falls through to the confirmation dialog.
                if (soundMonitor?.policies?.any { it.enable == "1" } == true) {
                    uploadSoundMonitor()
                    return
                }
                showExitDialog()
            }
        })
    }

    private fun initToolbar() {
        mBinding.include.flSetting.visibility = View.INVISIBLE
        mBinding.include.tvTittle.setText(R.string.uj)
        mBinding.include.flBack.setOnClickListener {
            // Routes the toolbar back arrow through the same dispatcher, so it gets the same
            // checks and upload as the system back key.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun refreshUi() {
        // 更新开关状态
        if (soundMonitor?.enable == 1) {
            mBinding.switchEnable.isChecked = true
            mBinding.layoutSensitivity.visibility = View.VISIBLE
            mBinding.layoutTime.visibility = View.VISIBLE
            mBinding.llSoundGroup.visible()
        } else {
            mBinding.switchEnable.isChecked = false
            mBinding.layoutSensitivity.visibility = View.GONE
            mBinding.layoutTime.visibility = View.GONE
            mBinding.llSoundGroup.gone()
        }
        // 更新灵敏度
        val progress = (soundMonitor?.susceptiveness?.toIntOrNull() ?: 1) - 1
        mBinding.seekbarSensitivity.progress = progress
        mBinding.textSensitivityLevel.setText(
            when (progress) {
                0 -> R.string.Ug
                1 -> R.string.gh
                2 -> R.string.qh
                3 -> R.string.fh
                4 -> R.string.tg
                else -> R.string.Ug
            }
        )
        // 更新检测时段
        val sb = StringBuilder()
        // An enabled policy "1" clears whatever text was built so far and writes its own label;
        // enabled policies "2" and "3" each append a space plus their label, e.g. only 2 and 3
        // enabled give " <Wj> <Xj>".
        soundMonitor?.policies?.forEach {
            if (it.no == "1" && it.enable == "1") {
                sb.clear()
                sb.append(resources.getString(R.string.be))
                return@forEach
            }
            if (it.no == "2" && it.enable == "1") {
                sb.append(" ")
                sb.append(resources.getString(R.string.Wj))
            }
            if (it.no == "3" && it.enable == "1") {
                sb.append(" ")
                sb.append(resources.getString(R.string.Xj))
            }
        }
        mBinding.textTime.text = sb
        // 识别类型
        if (hasCognitiveTypes()) {
            addTypeViewsToLayout()
            mBinding.tvSoundGroupTitle.visible()
        } else {
            mBinding.llSoundGroup.gone()
            mBinding.tvSoundGroupTitle.gone()
        }
    }

    private fun uploadSoundMonitor() {
        // An unchanged hash skips the monitor request and goes straight to the recognition config,
        // which may itself finish without a request.
        if (configHash == soundMonitor.hashCode()) {
            uploadSoundRekConfig()
            return
        }
        DialogManager.getInstance().show("loading", this)
        apiUnit.updateSoundMonitorConfig(camera?.gatewayUrl, camera?.deviceId, soundMonitor, object : ApiCallback<Any?> {
            override fun onFail(errorCode: Int, message: String?) {
                // On failure the error is shown and the activity finishes; the cached camera
                // config is left as it was.
                DialogManager.getInstance().dismiss("loading", 0)
                ToastUtil.showShortToast(message)
                finish()
            }

            override fun onSuccess(result: Any?) {
                // The cache gets the edited copy only after the server accepts it; the recognition
                // config is sent next only when the camera reports sound types.
                camera?.soundMonitorConfig = soundMonitor
                if (hasCognitiveTypes()) {
                    uploadSoundRekConfig()
                } else {
                    DialogManager.getInstance().dismiss("loading", 0)
                    finish()
                }
            }
        })
    }

    private fun uploadSoundRekConfig() {
        // Skips the request when the copy equals the cached config and the cached one reports
        // __persistent as 1; the loading dialog may or may not be showing, so it is dismissed
        // either way.
        if (soundRekConfig == camera?.soundRekConfig && camera?.soundRekConfig?.get__persistent() == 1) {
            DialogManager.getInstance().dismiss("loading", 0)
            finish()
            return
        }
        // The dialog may already be up from uploadSoundMonitor; showing it only when absent avoids
        // stacking a second one.
        if (DialogManager.getInstance().getDialog("loading") == null) {
            DialogManager.getInstance().show("loading", this)
        }
        apiUnit.updateSoundRekConfig(camera?.gatewayUrl, camera?.deviceId, soundRekConfig, object : ApiCallback<Any?> {
            override fun onFail(errorCode: Int, message: String) {
                DialogManager.getInstance().dismiss("loading", 0)
                ToastUtil.showShortToast(message)
                finish()
            }

            override fun onSuccess(result: Any?) {
                DialogManager.getInstance().dismiss("loading", 0)
                // As with the monitor config, the cache is updated only after a successful upload.
                camera?.soundRekConfig = soundRekConfig
                finish()
            }
        })
    }

    // 退出之前保存数据提示
    private fun showExitDialog() {
        // Built on first use and reused on later back presses.
        if (dialog == null) {
            dialog = ConfirmDialog(this).apply {
                setMessage(getString(R.string.ph))
                setConfirmDrawable(R.drawable.X8)
                setCancelDrawable(R.drawable.Z8)
                setOnConfirmListener {
                    // Confirming turns on policy "1" for all seven week days (1 through 7), then
                    // uploads.
                    soundMonitor?.policies?.forEach {
                        if (TextUtils.equals(it.no, "1")) {
                            it.enable = "1"
                            it.weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
                        }
                    }
                    uploadSoundMonitor()
                }
            }
        }
        dialog!!.show()
    }

    /**
     * The alert box is usable only while recognition is ticked; unticking recognition also unticks
     * the alert box.
     */
    private fun updateCheckBoxState(rekIsCheck: Boolean, pnmCb: CheckBox) {
        if (rekIsCheck) {
            pnmCb.isEnabled = true
        } else {
            pnmCb.isEnabled = false
            pnmCb.isChecked = false
        }
    }

    private fun addTypeView(type: String) {
        val layoutInflater = LayoutInflater.from(this)
        // Inflated with attachToRoot false; addTypeViewsToLayout adds it to the item group later.
        val itemView: View = layoutInflater.inflate(R.layout.f5, mBinding.llSoundGroup, false)
        itemView.tag = type
        val iconIv = itemView.findViewById<ImageView>(R.id.xe)
        val titleTv: TextView = itemView.findViewById<TextView>(R.id.ax)
        val rekCb: CheckBox = itemView.findViewById<CheckBox>(R.id.Q3)
        val pnmCb: CheckBox = itemView.findViewById<CheckBox>(R.id.R3)

        when (type) {
            "babyCrying" -> {
                iconIv.setImageResource(R.drawable.r7)
                titleTv.text = getString(R.string.vj)
                // 识别
                rekCb.isChecked = TextUtils.equals(soundRekConfig.getRekBabyCrying(), "1")
                // 告警
                pnmCb.isChecked = TextUtils.equals(soundRekConfig.getRekBabyCrying(), "1") && TextUtils.equals(
                    soundRekConfig.getPnmBabyCrying(),
                    "1"
                )
                updateCheckBoxState(TextUtils.equals(soundRekConfig.getRekBabyCrying(), "1"), pnmCb)
                // The isPressed check means only user taps write to the config; the programmatic
                // untick from updateCheckBoxState does not, which is why the pnm value is also
                // cleared to "0" here.
                rekCb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        soundRekConfig.setRekBabyCrying(if (isChecked) "1" else "0")
                        if (!isChecked) {
                            soundRekConfig.setPnmBabyCrying("0")
                        }
                    }
                    updateCheckBoxState(isChecked, pnmCb)
                }
                pnmCb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        soundRekConfig.setPnmBabyCrying(if (isChecked) "1" else "0")
                    }
                }
            }
            "noise" -> {
                // Same wiring as babyCrying, using the noise getters and setters.
                iconIv.setImageResource(R.drawable.u7)
                titleTv.text = getString(R.string.wj)
                // 识别
                rekCb.isChecked = TextUtils.equals(soundRekConfig.getRekNoise(), "1")
                // 告警
                pnmCb.isChecked = TextUtils.equals(soundRekConfig.getRekNoise(), "1") && TextUtils.equals(
                    soundRekConfig.getPnmNoise(),
                    "1"
                )
                updateCheckBoxState(TextUtils.equals(soundRekConfig.getRekNoise(), "1"), pnmCb)
                rekCb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        soundRekConfig.setRekNoise(if (isChecked) "1" else "0")
                        if (!isChecked) {
                            soundRekConfig.setPnmNoise("0")
                        }
                    }
                    updateCheckBoxState(isChecked, pnmCb)
                }
                pnmCb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        soundRekConfig.setPnmNoise(if (isChecked) "1" else "0")
                    }
                }
            }
        }
        itemViews[type] = itemView
    }

    private fun addTypeViewsToLayout() {
        // Guarded so repeated refreshUi calls do not add rows or dividers again.
        if (itemViews.isEmpty()) {
            var cognitiveTypes = camera?.capability?.insideSoundCognitiveTypes
            if (TextUtils.isEmpty(cognitiveTypes)) {
                cognitiveTypes = ""
            }
            // Matched by substring of the capability string, so both types can appear from a
            // single value.
            if (cognitiveTypes?.contains("babyCrying") == true) {
                addTypeView("babyCrying")
            }
            if (cognitiveTypes?.contains("noise") == true) {
                addTypeView("noise")
            }
            val size = itemViews.keys.size
            var i = 0
            itemViews.entries.forEach {
                mBinding.llSoundItemGroup.addView(it.value)
                // 条目之间添加分隔线
                if (++i in 1..< size) {
                    val view = View(this)
                    // A 1px-high full-width line inset by 24dp on each side.
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    layoutParams.marginStart = DensityUtils.dp2px(this, 24f).toInt()
                    layoutParams.marginEnd = DensityUtils.dp2px(this, 24f).toInt()
                    view.setBackgroundColor(ContextCompat.getColor(this, R.color.S))
                    view.layoutParams = layoutParams
                    mBinding.llSoundItemGroup.addView(view)
                }
            }
        }
    }

    private fun hasCognitiveTypes(): Boolean {
        // True only when the capability string is non-null and non-empty; decides both row display
        // and whether the recognition config is uploaded.
        return !TextUtils.isEmpty(camera?.capability?.insideSoundCognitiveTypes)
    }
}
