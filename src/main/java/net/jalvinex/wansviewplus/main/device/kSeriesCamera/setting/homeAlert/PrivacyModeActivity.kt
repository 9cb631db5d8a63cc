/*
 * Shows a camera's auto-hibernate settings, its time-policy schedule and its microphone switch,
 * and sends the user's changes to the device. initData takes the camera from the application's
 * device cache and deep-clones its AutoHibernateBean, so the switches edit a private working copy
 * that refreshViews renders. Time policies go to DetectionTimeActivity as a MoveMonitorBean and
 * come back through onActivityResult into that copy. Pressing back runs checkAndSaveConfig, which
 * may ask for confirmation and then goes through saveSettings and saveConfigToServer before
 * finishing. The microphone switch is different: it sends its change at once and rolls it back if
 * the request fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.AutoHibernateBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean
import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import net.jalvinex.wansviewplus.support.customview.TextViewItem
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.common.event.PrivacyModeEvent
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class PrivacyModeActivity : BaseTittleActivity() {

    private lateinit var privacyLayout: LinearLayout
    private lateinit var privacyModeLayout: LinearLayout  // 隐私区域
    private lateinit var privacyModeItem: TextViewItem
    private lateinit var privacySwitch: SwitchViewItem
    private lateinit var timeItem: TextViewItem
    private lateinit var privacyTips: TextView
    private lateinit var itemMicrophone: RelativeLayout
    private lateinit var microphoneSwitch: SwitchCompat

    private lateinit var deviceId: String
    private lateinit var camera: Camera
    /**
     * Working copy of the camera's auto-hibernate config. It stays null when the camera has none,
     * and in that case back simply finishes without saving. It replaces camera.autoHibernateConfig
     * only after the server accepts it.
     */
    private var autoHibernateConfig: AutoHibernateBean? = null
    /**
     * Bridge to the time editor. It is rebuilt from autoHibernateConfig each time the editor opens
     * and read back in applyMonitorChanges.
     */
    private var moveMonitorConfig: MoveMonitorBean? = null
    /**
     * Created on first use by showDisableConfirmDialog and reused afterwards, so its confirm
     * listener is attached only once.
     */
    private var confirmDialog: ConfirmDialog? = null

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.f)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.R0
    }

    override fun initData() {
        super.initData()
        // The device must already be in the application's device cache under this id, because the
        // lookup on the next line is asserted non-null.
        deviceId = intent.getStringExtra("deviceId").toString()
        camera = MainApplication.getInstance().deviceCache.get(deviceId)!!
        if (camera.autoHibernateConfig != null) {
            // Deep-cloned so that edits on this screen leave the camera's stored config untouched
            // until saveConfigToServer succeeds.
            autoHibernateConfig = camera.autoHibernateConfig.deepClone() as AutoHibernateBean
        }
        refreshViews()
    }

    override fun initListener() {
        super.initListener()
        timeItem.setItemClick {
            openTimePolicyEditor()
        }
        privacyModeItem.setItemClick {
            val intent = Intent(this, PrivacyAreaActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            startActivity(intent)
        }

        privacySwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton?.isPressed == true) {
                if (isChecked) {
                    autoHibernateConfig?.enable = "1"
                } else {
                    autoHibernateConfig?.enable = "0"
                }
                // The time row appears only when the camera supports private time and the edited
                // config is enabled, the same rule refreshViews applies.
                if (camera.isSupportPrivateTime() && TextUtils.equals(autoHibernateConfig!!.enable, "1")) {
                    timeItem.visible()
                } else {
                    timeItem.gone()
                }

            }
        }

        // Unlike the privacy switch, this listener has no pressed check, so any change to its
        // checked state sends a request.
        microphoneSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            setMicrophoneEnabled(isChecked)
        }

        // Back always goes through checkAndSaveConfig, which decides whether to save and finishes
        // the activity itself.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkAndSaveConfig()
            }
        })
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setTittle(getString(R.string.Sh))

        privacyLayout = findViewById(R.id.Hm)
        privacyModeLayout = findViewById(R.id.cm)
        privacyModeItem = findViewById(R.id.zB)
        privacySwitch = findViewById(R.id.tb)
        timeItem = findViewById(R.id.ub)
        privacyTips = findViewById(R.id.Fy)
        itemMicrophone = findViewById(R.id.Qa)
        microphoneSwitch = findViewById(R.id.yq)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK is handled. The returned "policies" list replaces
        // moveMonitorConfig's policies and is then copied into the working config.
        if (requestCode == 0x0 && resultCode == Activity.RESULT_OK) {
            moveMonitorConfig?.policies = data!!.getSerializableExtra("policies") as MutableList<Policy>?
            applyMonitorChanges()
        }
    }

    private fun refreshViews() {
        if (camera.supportAutoHibernate()) {
            privacySwitch.visible()
        } else {
            privacySwitch.gone()
        }
        // Uses a safe call so that a null config simply hides the time row.
        if (camera.isSupportPrivateTime() && TextUtils.equals(autoHibernateConfig?.enable, "1")) {
            timeItem.visible()
        } else {
            timeItem.gone()
        }

        if (camera.isSupportPrivateTime()) {
            privacySwitch.setTitle(getString(R.string.Th))
            privacyTips.text = getString(R.string.Vh)
        } else {
            privacySwitch.setTitle(getString(R.string.Qh))
            privacyTips.text = getString(R.string.Rh)
        }

        if (camera.supportPrivateRegion()) {
            privacyModeLayout.visible()
        } else {
            privacyModeLayout.gone()
        }

        // The status text comes from policy "1". If it is enabled, a single label is shown.
        // Otherwise the labels of enabled policies "2" and "3" are joined, each with a leading
        // space. For example, if policy "2" is on and "3" is off, the status is " " plus the Wj
        // label. With no policy "1", the status is left as it was.
        if (autoHibernateConfig != null) {
            privacySwitch.setCheck(TextUtils.equals(autoHibernateConfig?.enable, "1"))
            for (i in autoHibernateConfig!!.timePolicies.indices) {
                if (TextUtils.equals(autoHibernateConfig!!.timePolicies[i].no, "1")) {
                    if (autoHibernateConfig!!.timePolicies[i].enable == "1") {
                        timeItem.setStatus(getString(R.string.be))
                    } else {
                        val name = StringBuilder()
                        autoHibernateConfig!!.timePolicies.forEach {
                            if (TextUtils.equals(it.no, "2")) {
                                if (it.enable == "1") {
                                    name.append(" " + getString(R.string.Wj))
                                }
                            } else if (TextUtils.equals(it.no, "3")) {
                                if (it.enable == "1") {
                                    name.append(" " + getString(R.string.Xj))
                                }
                            }
                        }
                        timeItem.setStatus(name.toString())
                    }
                }
            }
        } else {
            privacySwitch.setCheck(false)
        }

        // A mic capability of 0 hides the microphone row. The switch still mirrors
        // audioConfig.micEnable, which is checked only when it equals "1".
        if (camera.capability.mic==0){
            itemMicrophone?.visibility = View.GONE
        }
        microphoneSwitch?.isChecked = TextUtils.equals(camera.audioConfig.micEnable,"1")


    }

    /**
     * Converts each hibernate time policy into a Policy at the same index, and turns enable from
     * "1" into 1 with toInt. Requires autoHibernateConfig to be non-null.
     */
    private fun openTimePolicyEditor() {
        if (moveMonitorConfig == null) {
            moveMonitorConfig = MoveMonitorBean()
        }
        moveMonitorConfig!!.enable = autoHibernateConfig!!.enable.toInt()
        moveMonitorConfig!!.policies = arrayListOf()
        for (i in 0 until autoHibernateConfig!!.timePolicies.size) {
            val policy = Policy()
            policy.enable = autoHibernateConfig!!.timePolicies[i].enable
            policy.endTime = autoHibernateConfig!!.timePolicies[i].endTime
            policy.no = autoHibernateConfig!!.timePolicies[i].no
            policy.startTime = autoHibernateConfig!!.timePolicies[i].startTime
            policy.weekDays = autoHibernateConfig!!.timePolicies[i].weekDays
            moveMonitorConfig!!.policies.add(i, policy)
        }
        DetectionTimeActivity.start(getString(R.string.Uh), this, moveMonitorConfig?.policies)
    }

    fun setMicrophoneEnabled(isChecked: Boolean) {
        progressDialogManager.show("LOADING", this)
        // Optimistic update: the camera's audio config is changed before the request, and
        // oldMicEnable is kept so it can be restored.
        val oldMicEnable = camera.audioConfig.micEnable
        camera.audioConfig.micEnable = if (isChecked) "1" else "0"
        DeviceApiUnit(this).setAudioConfig(camera.getGatewayUrl(), deviceId, camera.audioConfig, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismiss("LOADING", 0)

            }

            override fun onFail(errCode: Int, errMsg: String?) {
                ToastUtil.showShortToast(errMsg)
                // restore the previous value when the request fails
                camera.audioConfig.micEnable = oldMicEnable
                // The listener is detached while the switch is reset, so restoring the old state
                // does not start another request. It is then reattached.
                microphoneSwitch.setOnCheckedChangeListener(null)
                microphoneSwitch.isChecked = !isChecked
                microphoneSwitch.setOnCheckedChangeListener { _, checked -> setMicrophoneEnabled(checked) }
                progressDialogManager.dismiss("LOADING", 0)

            }
        })
    }


    /**
     * Decides how to save on back. There is nothing to save when there is no config or when the
     * copy equals the camera's config under the bean's equality check.
     */
    private fun checkAndSaveConfig() {
        if (autoHibernateConfig == null) {
            finish()
            return
        }
        if (autoHibernateConfig == camera.autoHibernateConfig) {
            finish()
            return
        }

        // Turning hibernation off also disables every time policy before saving.
        if (TextUtils.equals(autoHibernateConfig?.enable, "0")) {
            autoHibernateConfig?.timePolicies?.forEach {
                it.enable = "0"
            }
            saveSettings()
        } else {
            if (camera.isSupportPrivateTime()) {
                // If timePolicies is null in this branch, nothing is saved and the activity is not
                // finished.
                if (autoHibernateConfig?.timePolicies != null) {
                    // Stays true only if none of policies "1", "2" or "3" is enabled. In that case
                    // the user must confirm before policy "1" is switched on.
                    var noPolicyEnabled = true
                    autoHibernateConfig?.timePolicies?.forEach {
                        if (TextUtils.equals(it.no, "1") && it.enable == "1") {
                            noPolicyEnabled = false
                        } else if (TextUtils.equals(it.no, "2") && it.enable == "1") {
                            noPolicyEnabled = false
                        } else if (TextUtils.equals(it.no, "3") && it.enable == "1") {
                            noPolicyEnabled = false
                        }
                    }

                    if (noPolicyEnabled) {
                        showDisableConfirmDialog()
                    } else {
                        saveSettings()
                    }
                }
            } else {
                // Without private-time support, battery cameras get policy "1" enabled for days 1
                // to 7, and the loop stops at the first match.
                if (camera.isBatteryCamera()) {
                    // enable policy "1" on every day of the week
                    for (policy in autoHibernateConfig!!.timePolicies) {
                        if (TextUtils.equals(policy.no, "1")) {
                            policy.enable = "1"
                            policy.weekDays = mutableListOf(1, 2, 3, 4, 5, 6, 7)
                            break
                        }
                    }
                }
                saveSettings()

            }
        }

    }

    /**
     * Confirming enables policy "1" on all seven days and saves. The dialog is built once, so
     * later calls only show it again.
     */
    private fun showDisableConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this).apply {
                setMessage(resources.getString(R.string.ph))
                setConfirmDrawable(R.drawable.X8)
                setCancelDrawable(R.drawable.Z8)
                setOnConfirmListener {
                    for (policy in autoHibernateConfig!!.timePolicies) {
                        if (TextUtils.equals(policy.no, "1")) {
                            policy.enable = "1"
                            policy.weekDays = mutableListOf(1, 2, 3, 4, 5, 6, 7)
                            break
                        }
                    }
                    saveSettings()
                }
            }
        }
        confirmDialog!!.show()
    }

    /**
     * Copies the editor's policies back by index. The editor's list must not be longer than
     * timePolicies, or the indexing goes out of range. The int enable value 1 becomes "1" again.
     */
    fun applyMonitorChanges() {
        autoHibernateConfig!!.enable = moveMonitorConfig!!.enable.toString()
        for (i in 0 until moveMonitorConfig!!.policies.size) {
            autoHibernateConfig!!.timePolicies[i].enable = moveMonitorConfig!!.policies[i].enable
            autoHibernateConfig!!.timePolicies[i].endTime = moveMonitorConfig!!.policies[i].endTime
            autoHibernateConfig!!.timePolicies[i].no = moveMonitorConfig!!.policies[i].no
            autoHibernateConfig!!.timePolicies[i].startTime = moveMonitorConfig!!.policies[i].startTime
            autoHibernateConfig!!.timePolicies[i].weekDays = moveMonitorConfig!!.policies[i].weekDays
        }
        refreshViews()
    }

    /**
     * The loading dialog shown here is dismissed on every callback path further down.
     */
    fun saveSettings() {
        progressDialogManager.show("LOADING", this)

        // Battery cameras must be connected through LinkManager before the config is sent. If the
        // connection fails, the activity shows a toast and finishes without saving.
        if (camera.isBatteryCamera()) {
            LinkManager.connect(deviceId, object : LinkInfo.MessageCallback {
                override fun onConnectSuccess(linkInfo: LinkInfo?) {
                    saveConfigToServer()
                }

                override fun onConnectFail(err: String?, errCode: Int) {
                    ToastUtil.showShortToast(getString(R.string.W))
                    progressDialogManager.dismiss("LOADING", 1)
                    finish()
                }
            }, true)
        } else {
            saveConfigToServer()
        }
    }

    private fun saveConfigToServer() {
        // Sends the working copy. On success it becomes the camera's config object.
        DeviceApiUnit(this).setAutoHibernateConfig(camera.getGatewayUrl(), deviceId, autoHibernateConfig, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                camera.autoHibernateConfig = autoHibernateConfig
                autoHibernateConfig!!.timePolicies.forEach {
                    // Once enabled policy "1" is found, the callback marks the camera's
                    // onlineStatus as 8, disconnects battery cameras' channels, posts both refresh
                    // events and finishes. Because forEach is inline, the return leaves onSuccess,
                    // so the delayed refresh below is skipped.
                    if (TextUtils.equals(it.no, "1") && it.enable == "1") {
                        camera.onlineStatus = 8
                        if (camera.isBatteryCamera()) {
                            MainApplication.getInstance().cameraChannelHelper.disconnect(deviceId, true)
                        }
                        EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                        EventBus.getDefault().post(PrivacyModeEvent(camera.deviceId))
                        progressDialogManager.dismiss("LOADING", 1)
                        finish()
                        return
                    }
                }
                // 请求
                MainScope().launch {
                    // Runs on the main dispatcher and waits 2000 ms before fetching device info.
                    delay(2000)
                    refreshDevicesInfo()
                }
            }

            // A failed save keeps the camera's previous config, shows the server message and
            // closes the screen.
            override fun onFail(errCode: Int, errMsg: String?) {
                ToastUtil.showShortToast(errMsg)
                progressDialogManager.dismiss("LOADING", 1)
                finish()
            }
        })
    }

    /**
     * The returned DevicesInfosBean is not read. Both outcomes dismiss the loading dialog and
     * finish, and only success posts the refresh events.
     */
    suspend fun refreshDevicesInfo() {
        DeviceApiUnit(this@PrivacyModeActivity).getDevicesInfos(camera.getGatewayUrl(), arrayListOf(deviceId), object : ApiCallback<DevicesInfosBean> {
            override fun onSuccess(data: DevicesInfosBean?) {
                progressDialogManager.dismiss("LOADING", 1)
                EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                EventBus.getDefault().post(PrivacyModeEvent(camera.deviceId))
                finish()
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                progressDialogManager.dismiss("LOADING", 1)
                finish()
            }
        })
    }


}
