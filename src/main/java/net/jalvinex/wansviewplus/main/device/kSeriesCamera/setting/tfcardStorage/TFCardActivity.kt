/*
 * Shows and edits a camera's memory-card recording settings: space usage, storage on/off, trigger
 * mode, write mode, battery recording duration and a schedule summary. initData deep-copies the
 * camera's cached local storage config into storageConfig; every toggle edits that copy, and
 * refreshUi re-derives the visible rows from it and from the camera's capabilities. Nothing is
 * uploaded until back is pressed: handleBackPress normalizes the schedule policies, may ask the
 * user through a policy dialog, and saveConfig sends the copy and stores it in the cache before
 * finishing. Formatting and unmounting act on the device at once, and an EventBus subscriber,
 * registered in initViews and unregistered in onDestroy, reloads the copy when a card status event
 * for this camera arrives.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage

import android.content.Context
import android.content.Intent
import android.text.SpannedString
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.LocalStorBean
import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import unnamed.ConfirmDialog
import unnamed.DeviceUtils2
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.PolicyDialog
import unnamed.SetUtils
import unnamed.TfcardStatusEvent
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import unnamed.WriteModeDialog

class TFCardActivity : BaseTittleActivity() {

    /**
     * Created in initData and used for the format, unmount and save requests.
     */
    private lateinit var deviceApiUnit: DeviceApiUnit
    private lateinit var mSwitchType: RelativeLayout
    private lateinit var mSelectType: TextView
    private lateinit var mFormat: Button
    private lateinit var mSpaceBar: ProgressBar
    private lateinit var mSpaceUsed: TextView
    private lateinit var mSpaceAvailable: TextView
    private lateinit var contentLayout: LinearLayout
    private lateinit var llUnplug: LinearLayoutCompat
    private lateinit var itemMotionMode: RelativeLayout
    private lateinit var itemFullMode: RelativeLayout
    private lateinit var itemStorageSpace: RelativeLayout
    private lateinit var mCheckBoxMotion: AppCompatCheckBox
    private lateinit var mCheckBoxFullTime: AppCompatCheckBox
    private lateinit var motionTextView: TextView
    private lateinit var fullTimeTextView: TextView
    private lateinit var viewItemLine: View
    private lateinit var hintView: TextView
    private lateinit var hintTextView: TextView
    private lateinit var tvRecordingTips: TextView
    private lateinit var tvRecordingFullTips: TextView
    private lateinit var mTfUnmount: RelativeLayout
    private lateinit var itemRecording: RelativeLayout
    private lateinit var recordingTime: TextView
    private lateinit var recordingSeekBar: AppCompatSeekBar

    /**
     * 存储开关
     */
    private lateinit var storageSwitch: SwitchCompat

    /**
     * 布防时间
     */
    private lateinit var timeLayout: RelativeLayout

    /**
     * 布防时间
     */
    private lateinit var timeTextView: TextView

    /**
     * Built lazily on the first call to showPolicyDialog and reused afterwards, so its title,
     * icons and confirm listener are set only once.
     */
    private var dialog: PolicyDialog? = null

    /**
     * Taken from the "deviceId" extra, or an empty string when that extra is absent.
     */
    private lateinit var deviceId: String

    private lateinit var camera: Camera

    /**
     * Working copy of the storage settings, edited in place by the UI. It can become null through
     * onActivityResult; refreshUi then only hides the recording row, the edit handlers return
     * early, and saveConfig just finishes.
     */
    private var storageConfig: LocalStorBean? = null

    companion object {
        /**
         * deviceId may be null; initData then falls back to an empty string.
         */
        fun start(context: Context, deviceId: String?) {
            val intent = Intent(context, TFCardActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }

        /**
         * Compared in isSpecialRegion against the account region after it is uppercased with
         * Locale.ROOT, so a lowercase stored region still matches.
         */
        private val regionCodes = SetUtils.setOf(
            "BN", "KH", "ID", "LA", "MY", "MM", "PH", "TH", "TL", "VN", "AR", "BO", "BR", "CL", "CO", "EC", "GY", "PY", "PE",
            "SR", "UY", "VE"
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.u1
    }

    override fun isBackEnabled() = true

    /**
     * Reads and writes the lateinit view fields, so initViews must already have bound them or
     * those accesses throw.
     */
    override fun initData() {
        deviceApiUnit = DeviceApiUnit(this)
        val data = intent
        if (data != null) {
            deviceId = data.getStringExtra("deviceId") ?: ""
            // The cache lookup result is used without a null check.
            camera = MainApplication.getInstance().deviceCache.get(deviceId)
            // Deep-cloned so that edits here leave the cached camera object untouched until
            // saveConfig succeeds; with no cached config a fresh LocalStorBean is edited instead.
            storageConfig =
                if (camera.localStorConfig != null) camera.localStorConfig.deepClone() as LocalStorBean else LocalStorBean()
            updateWriteModeText()
            updateSpaceUsage()
        }
        // Without an intent storageConfig stays null, so this call only hides the recording row.
        refreshUi()
    }

    override fun initListeners() {
        timeLayout.setOnClickListener(this)
        mTfUnmount.setOnClickListener(this)
        // CompoundButton also fires this when refreshUi sets isChecked to a new value; the
        // refreshUi call that follows sets the same value again, which fires nothing, so the cycle
        // stops there.
        storageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onStorageSwitchChanged(buttonView, isChecked)
        }
        // Click listeners rather than checked-change listeners, so only user taps change the
        // trigger mode, not the programmatic isChecked writes in refreshUi.
        mCheckBoxMotion.setOnClickListener { OnMotionClick(it) }
        mCheckBoxFullTime.setOnClickListener { OnFullTimeClick(it) }
        // Each seek step is 10 duration units: progress 3 shows "30" plus the unit label. The
        // label follows every change, including those made by refreshUi, but the config only
        // changes when the user lets go.
        recordingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, i: Int, z: Boolean) {
                if (i == 0) {
                    // Snaps 0 back to 1, so the minimum is 10. Setting progress re-enters this
                    // callback with i = 1, which then updates the label.
                    recordingSeekBar.progress = 1
                } else {
                    recordingTime.text = (i * 10).toString() + getString(R.string.xi)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                val progress = bar.progress
                // Stored as a string, for example progress 6 becomes "60".
                storageConfig?.setEcoRecordDurationLimit((progress * 10).toString())
                Logger.debug(TAG, "progress" + progress)
            }
        })
        // An enabled callback consumes every back press, so the screen closes only through
        // handleBackPress, mostly via saveConfig calling finish.
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    override fun initViews() {
        getTitleWidget().setTittle(getString(R.string.gf))
        getTitleWidget().setLeftImg(R.drawable.D)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        storageSwitch = findViewById(R.id.ec)
        timeLayout = findViewById(R.id.mc)
        timeTextView = findViewById(R.id.oc)
        mSwitchType = findViewById(R.id.kc)
        // Clicks on views given this listener are routed to onClickView by their id.
        mSwitchType.setOnClickListener(this)
        mSelectType = findViewById(R.id.hA)
        mFormat = findViewById(R.id.N1)
        mFormat.setOnClickListener(this)
        mSpaceBar = findViewById(R.id.Pn)
        mSpaceUsed = findViewById(R.id.Nz)
        mSpaceAvailable = findViewById(R.id.Mz)
        contentLayout = findViewById(R.id.Fk)
        llUnplug = findViewById(R.id.Sm)
        tvRecordingTips = findViewById(R.id.Wy)
        tvRecordingFullTips = findViewById(R.id.Vy)
        itemMotionMode = findViewById(R.id.Ta)
        itemFullMode = findViewById(R.id.ra)
        mCheckBoxMotion = findViewById(R.id.c4)
        mCheckBoxFullTime = findViewById(R.id.a4)
        hintView = findViewById(R.id.ta)
        hintTextView = findViewById(R.id.sa)
        motionTextView = findViewById(R.id.Va)
        fullTimeTextView = findViewById(R.id.Ua)
        viewItemLine = findViewById(R.id.gC)
        mTfUnmount = findViewById(R.id.lc)
        itemStorageSpace = findViewById(R.id.dc)
        itemRecording = findViewById(R.id.xb)
        recordingTime = findViewById(R.id.zb)
        recordingSeekBar = findViewById(R.id.yb)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK) {
            val serializableExtra = data?.getSerializableExtra("LocalStorBean")
            // Any other type, or a missing extra, sets the working copy to null.
            storageConfig = if (serializableExtra is LocalStorBean) serializableExtra else null
            refreshUi()
        }
    }

    override fun onClickView(v: View) {
        when (v.id) {
            R.id.mc -> {
                TFDetectionTimeActivity.start(this, storageConfig)
            }
            R.id.kc -> {
                showWriteModeDialog()
            }
            R.id.N1 -> {
                val storage = this.camera.tfcardConfig
                // Formatting is refused while the cached card status is 5. formatStorage writes
                // that same value on success, so a second format is blocked until the cached
                // status changes.
                if (storage != null && storage.status == 5) {
                    ToastUtil.showSnackbar(mFormat, R.string.Jj)
                    return
                }
                showFormatConfirm()
            }
            R.id.lc -> {
                clearStorage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTFCardStatusEvent(event: TfcardStatusEvent){
        // Only events for this camera count. The camera is re-read from the cache, and only status
        // 2 replaces the working copy, discarding unsaved edits. The space bar is not recomputed
        // here.
        if (TextUtils.equals(event.deviceId,this.camera.deviceId)){
            this.camera = MainApplication.getInstance().deviceCache.get(deviceId)
            val storage = this.camera.tfcardConfig
            if(storage != null && storage.status == 2){
                this.storageConfig = if (camera.localStorConfig != null) camera.localStorConfig.deepClone() as LocalStorBean else LocalStorBean()
                refreshUi()
            }
        }
    }

    /**
     * "1" and "2" map to the same labels that showWriteModeDialog sets; null or any other value
     * clears the text.
     */
    private fun updateWriteModeText() {
        val writeMode = storageConfig?.getWriteMode()
        when {
            writeMode == "1" -> mSelectType.setText(R.string.Kj)
            writeMode == "2" -> mSelectType.setText(R.string.Lj)
            else -> mSelectType.setText("")
        }
    }

    /**
     * Used bytes are capacity minus free space. The block is skipped when capacity is 0 or free
     * space is negative. Example: 32 GiB capacity and 8 GiB free gives 24.00 and 32.00 after
     * rounding to two decimals, a ratio of 0.75 and a progress of 75.
     */
    private fun updateSpaceUsage() {
        val storage = camera.tfcardConfig
        if (storage != null) {
            val sum = storage.capacityBytes
            val used = sum - storage.freespaceBytes
            Logger.infoTagged(TAG, "1 sum:$sum used :$used")
            if (sum >= used && sum > 0) {
                val floatUsed = BigDecimal(used * 1.0 / 1024 / 1024 / 1024)
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
                val floatSum = BigDecimal(sum * 1.0 / 1024 / 1024 / 1024)
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
                Logger.infoTagged(TAG, "2  sum:$sum used :$used")
                val b = floatUsed / floatSum
                val setUsed = b * 100
                mSpaceBar.max = 100
                Logger.infoTagged(TAG, "3  floatSum:$floatSum floatUsed :$floatUsed B:$b setUsed :$setUsed")
                // Any nonzero usage under 1% still shows one step. 0.1 GiB of 32 GiB is 0.3125%,
                // which gives progress 1, while the percentage text below truncates to "0%".
                if (setUsed > 0 && setUsed < 1) {
                    mSpaceBar.progress = 1
                } else {
                    mSpaceBar.progress = setUsed.toInt()
                }
                // In the special regions, usage is shown as a whole-number percentage and the
                // available-space text is hidden; elsewhere both values are shown in GB with two
                // decimals.
                if (isSpecialRegion()) {
                    mSpaceAvailable.visibility = View.GONE
                    mSpaceUsed.text = String.format(getString(R.string.Pj), setUsed.toInt().toString() + "%")
                } else {
                    mSpaceAvailable.text = String.format(getString(R.string.Oj), "${floatSum}GB")
                    mSpaceUsed.text = String.format(getString(R.string.Pj), "${floatUsed}GB")
                }
            }
        }
    }

    /**
     * Visibility changes here mostly go one way: rows hidden for capability reasons are never
     * shown again; only timeLayout and itemRecording are switched both ways on each call.
     */
    private fun refreshUi() {
        val storage = storageConfig
        if (storage == null) {
            itemRecording.visibility = View.GONE
            return
        }
        val isOpen = TextUtils.equals(storage.getEnable(), "1")
        if (isOpen) {
            storageSwitch.isChecked = true
            timeLayout.visibility = View.VISIBLE
            // Battery cameras show the duration row. The stored limit is parsed as an integer and
            // divided by 10 for the seek bar, so "60" gives 6 and "65" truncates to 6.
            val isIpcBattery = camera.isBatteryCamera()
            if (isIpcBattery) {
                itemRecording.visibility = View.VISIBLE
                val time = storage.getEcoRecordDurationLimit()
                val timeInt = time.toInt()
                recordingTime.text = timeInt.toString() + getString(R.string.xi)
                recordingSeekBar.progress = timeInt / 10
            } else {
                itemRecording.visibility = View.GONE
            }
            // Schedule summary: if policy "1" is enabled, one fixed label is shown. Otherwise the
            // labels of the enabled policies "2" and "3" are joined, each with a leading space,
            // and the text is empty when neither is enabled.
            val policies = storage.getPolicies()
            for (policy in policies) {
                if (TextUtils.equals(policy.no, "1")) {
                    if (policy.enable == 1) {
                        timeTextView.text = getString(R.string.be)
                    } else {
                        val builder = StringBuilder()
                        for (policy1 in policies) {
                            if (TextUtils.equals(policy1.no, "2")) {
                                if (policy1.enable == 1) {
                                    builder.append(" " + getString(R.string.Wj))
                                }
                            } else if (TextUtils.equals(policy1.no, "3") && policy1.enable == 1) {
                                builder.append(" " + getString(R.string.Xj))
                            }
                        }
                        timeTextView.text = builder.toString()
                    }
                }
            }
        } else {
            storageSwitch.isChecked = false
            timeLayout.visibility = View.GONE
            itemRecording.visibility = View.GONE
        }
        if (camera.isSupportPowerUsageMode()) {
            tvRecordingTips.text =
                SpannedString(getString(R.string.U5) + "\n" + getString(R.string.gi))
            tvRecordingFullTips.visibility = View.VISIBLE
        }
        // Trigger mode "1" checks the full-time box; any other value checks the motion box.
        if (camera.isSupportLocalStorFullDay()) {
            if (TextUtils.equals(storage.getTriggerMode(), "1")) {
                mCheckBoxMotion.isChecked = false
                mCheckBoxFullTime.isChecked = true
            } else {
                mCheckBoxFullTime.isChecked = false
                mCheckBoxMotion.isChecked = true
            }
            if (camera.isSupportPowerUsageMode()) {
                val config = camera.powerUsageConfig
                val mode = config?.getMode()
                // Power usage mode 1 hides the full-time row and forces trigger "0"; mode 2 hides
                // the motion row and forces "1". These writes land in the working copy, so they
                // are uploaded on back.
                if (mode != null && mode == 1) {
                    mCheckBoxMotion.visibility = View.GONE
                    viewItemLine.visibility = View.GONE
                    itemFullMode.visibility = View.GONE
                    tvRecordingFullTips.visibility = View.GONE
                    storage.setTriggerMode("0")
                } else if (mode != null && mode == 2) {
                    mCheckBoxFullTime.visibility = View.GONE
                    viewItemLine.visibility = View.GONE
                    itemMotionMode.visibility = View.GONE
                    storage.setTriggerMode("1")
                }
            }
        } else {
            // Without full-day support only the motion row remains, and its checkbox is hidden.
            mCheckBoxMotion.visibility = View.GONE
            viewItemLine.visibility = View.GONE
            itemFullMode.visibility = View.GONE
        }
        if (camera.isChildCamera()) {
            itemStorageSpace.visibility = View.GONE
            mSwitchType.visibility = View.GONE
            mFormat.visibility = View.GONE
            llUnplug.visibility = View.GONE
        }
        // This step runs last, so it overrides the earlier ones on every call. For example,
        // timeLayout made visible above is hidden again on battery cameras without new-storage
        // support, leaving the space row visible.
        if (camera.isBatteryCamera()) {
            val capability = this.camera.capability
            if (capability != null && !capability.isSupportNewStorage()) {
                findViewById<View>(R.id.Bm).gone()
                findViewById<View>(R.id.cc).gone()
                findViewById<View>(R.id.mc).gone()
                findViewById<View>(R.id.xb).gone()
                findViewById<View>(R.id.iC).gone()
                findViewById<View>(R.id.kc).gone()
                findViewById<View>(R.id.lc).gone()
                itemStorageSpace.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With no working copy the switch still toggles visually, but nothing is recorded. refreshUi
     * repeats the timeLayout visibility change and realigns the other rows.
     */
    fun onStorageSwitchChanged(button: CompoundButton?, z: Boolean) {
        val localStorBean = storageConfig ?: return
        if (z) {
            localStorBean.setEnable("1")
            timeLayout.setVisibility(View.VISIBLE)
        } else {
            localStorBean.setEnable("0")
            timeLayout.setVisibility(View.GONE)
        }
        refreshUi()
    }

    /**
     * Each option updates the label and the working copy at once, using the same "1"/"2" mapping
     * as updateWriteModeText.
     */
    fun showWriteModeDialog() {
        val writeModeDialog = WriteModeDialog(this)
        writeModeDialog.setListener(object : WriteModeDialog.WriteModeListener {
            override fun onOptionTwo() {
                mSelectType.setText(R.string.Lj)
                storageConfig?.setWriteMode("2")
            }

            override fun onOptionOne() {
                mSelectType.setText(R.string.Kj)
                storageConfig?.setWriteMode("1")
            }
        })
        writeModeDialog.show()
    }

    fun showFormatConfirm() {
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.setMessage(getString(R.string.Ij))
        confirmDialog.setConfirmListener(object: ConfirmDialog.ConfirmListener{
            override fun onConfirm() {
                formatStorage()
            }

        })
        confirmDialog.show()
    }

    /**
     * A link to the device is opened first, and the format request is sent only once it connects.
     * A failure at either step closes the loading dialog and shows a snackbar. On success the used
     * text and bar drop to zero, but the available-space text is left as it was.
     */
    fun formatStorage() {
        loadingDialog.show("format",this)
        LinkManager.connect(deviceId,object: LinkInfo.MessageCallback{
            override fun onConnectFail(message: String?, status: Int) {
                loadingDialog.setStatus("format",0)
                ToastUtil.showSnackbar(mSpaceBar, getString(R.string.b0))
            }

            override fun onConnectSuccess(linkInfo: LinkInfo?) {
                deviceApiUnit.formatTfcard(camera.deviceId, object : ApiCallback {
                    override fun onFail(code: Int, message: String?) {
                        loadingDialog.setStatus("format",0)
                        ToastUtil.showSnackbar(mSpaceBar, message)
                    }

                    override fun onSuccess(data: Any?) {
                        loadingDialog.setStatus("format",0)
                        // The zero is written in the same unit choice as updateSpaceUsage: a
                        // percentage in the special regions, GB elsewhere.
                        mSpaceUsed.text = String.format(getString(R.string.Pj), if(isSpecialRegion()) "0%" else "0.0GB")
                        mSpaceBar.progress = 0
                        // Mark the cached card as freshly formatted: all space free
                        SharedMethod.updateTfcardConfig(camera.deviceId) { tfcard ->
                            tfcard.status = 5
                            tfcard.freespaceBytes = tfcard.capacityBytes
                        }
                        ToastUtil.showShortToast(R.string.kc)
                    }
                })
            }
        })
    }

    /**
     * Does nothing when no card config is cached. On success the card config is removed from the
     * cached camera and the screen closes without saving pending setting edits; on failure the
     * screen stays open.
     */
    fun clearStorage() {
        val storage = this.camera.tfcardConfig ?: return
        loadingDialog.show("LOADING",this)
        val gatewayUrl = this.camera.getGatewayUrl()
        val label = storage.label
        deviceApiUnit.unmountTfcard(gatewayUrl,label,deviceId,object : ApiCallback{
            override fun onFail(code: Int, message: String?) {
                loadingDialog.setStatus("LOADING",1)
                ToastUtil.showShortToast(message)
            }
            override fun onSuccess(data: Any?) {
                loadingDialog.setStatus("LOADING",1)
                camera.tfcardConfig = null
                finish()
            }
        })
    }

    /**
     * Reached only from handleBackPress when storage is on and no policy is enabled. Confirming
     * enables policy "1" on all seven weekdays in the working copy, then saves.
     */
    private fun showPolicyDialog() {
        if (dialog == null) {
            dialog = PolicyDialog(this)
            dialog?.setTitle(getString(R.string.ph))
            dialog?.setIconResource(R.drawable.X8)
            dialog?.setButtonResource(R.drawable.Z8)
            dialog?.setConfirmListener(object : PolicyDialog.ConfirmListener {
                override fun onConfirm() {
                    val list: List<Policy>? = storageConfig?.getPolicies()
                    if (list != null) {
                        list.find { TextUtils.equals(it.no, "1") }?.apply {
                            this.enable = 1
                            this.weekDays = listOf(*arrayOf(1, 2, 3, 4, 5, 6, 7))
                        }
                    }
                    saveConfig()
                }
            })
        }
        dialog?.show()
    }

    /**
     * Makes the two boxes act like radio buttons. A tap that unchecks the full-time box is undone,
     * so one box always stays checked; checking it sets trigger "1" and clears the motion box.
     */
    fun OnFullTimeClick(view: View) {
        val localStorBean = storageConfig ?: return
        if (mCheckBoxFullTime.isChecked) {
            localStorBean.setTriggerMode("1")
            mCheckBoxMotion.isChecked = false
        } else {
            mCheckBoxFullTime.isChecked = true
        }
    }

    /**
     * Mirror of OnFullTimeClick: checking motion sets trigger "0" and clears the full-time box,
     * and a tap that would uncheck it is undone.
     */
    fun OnMotionClick(view: View) {
        val localStorBean = storageConfig ?: return
        if (mCheckBoxMotion.isChecked) {
            localStorBean.setTriggerMode("0")
            mCheckBoxFullTime.isChecked = false
        } else {
            mCheckBoxMotion.isChecked = true
        }
    }

    /**
     * With storage off, every policy is disabled and the config is saved. With storage on, the
     * policies are scanned in order: an enabled "1" gets all seven weekdays unless it already has
     * exactly seven, "2" and "3" are disabled, and the config is saved.
     */
    private fun handleBackPress() {
        val localStorBean = storageConfig ?: return
        val isClose = TextUtils.equals(localStorBean.getEnable(), "0")
        if (isClose) {
            localStorBean.getPolicies()?.forEach { it.enable = 0 }
            saveConfig()
        } else {
            val policies = localStorBean.getPolicies()
            if (policies != null) {
                for (policy in policies) {
                    if (TextUtils.equals(policy.no, "1") && policy.enable == 1) {
                        val weekDays = policy.weekDays
                        if (weekDays == null || weekDays.size != 7) {
                            policy.weekDays =
                                listOf<Int?>(*arrayOf<Int?>(
                                    1,
                                    2,
                                    3,
                                    4,
                                    5,
                                    6,
                                    7
                                ))
                        }
                        for (policy1 in policies) {
                            if (TextUtils.equals(policy1.no, "2")) {
                                policy1.enable = 0
                            }
                            if (TextUtils.equals(policy1.no, "3")) {
                                policy1.enable = 0
                            }
                        }
                        saveConfig()
                        return
                    } else if (TextUtils.equals(policy.no, "2") && policy.enable == 1 || (TextUtils.equals(
                            policy.no,
                            "3"
                        ) && policy.enable == 1)
                    ) {
                        saveConfig()
                        return
                    }
                }
                showPolicyDialog()
            }
        }
    }

    /**
     * A null copy, or one equal to the cached config, closes the screen without a request.
     * Otherwise the upload closes the screen whether it succeeds or fails, and only success
     * replaces the cached config with the working copy.
     */
    private fun saveConfig() {
        val config = storageConfig
        if (config == null) {
            finish()
            return
        }
        if (config == camera.localStorConfig) {
            finish()
            return
        }
        loadingDialog.show("LOADING", this)
        val gatewayUrl = camera.getGatewayUrl()
        deviceApiUnit.saveLocalStorConfig(gatewayUrl, deviceId, config,object : ApiCallback{
            override fun onFail(code: Int, message: String?) {
                loadingDialog.setStatus("LOADING",0)
                ToastUtil.showShortToast(message)
                finish()
            }

            override fun onSuccess(data: Any?) {
                loadingDialog.setStatus("LOADING",0)
                camera.localStorConfig = config
                finish()
            }

        })
    }

    // Whether storage usage is shown as a percentage instead of in GB
    fun isSpecialRegion(): Boolean {
        // When the region is unknown, percentages are used only if the device check reports
        // mainland China and the account is a China account. For a China account with a known
        // region, the device check alone decides; for any other account, the account region must
        // be in regionCodes.
        if (!DeviceUtils2.isRegionKnown()) {
            return DeviceUtils2.isMainlandChina() && AccountManager.isChinaAccount()
        } else {
            if (AccountManager.isChinaAccount()) {
                return DeviceUtils2.isMainlandChina()
            }
            val region = AccountManager.getCurrentAccountInfo()?.getRegion()?.uppercase(
                Locale.ROOT)
            return region != null && regionCodes.contains(region)
        }
    }

    /**
     * 更换标题栏背景颜色
     */
    override fun getTitleBarColor(): Int {
        return ContextCompat.getColor(this, R.color.f)
    }
}
