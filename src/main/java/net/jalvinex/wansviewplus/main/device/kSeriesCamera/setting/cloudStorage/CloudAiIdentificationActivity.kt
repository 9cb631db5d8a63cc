/*
 * Lets the user switch four AI recognition categories (human, vehicle, pet, package) for one
 * camera taken from the application's device cache, by editing a deep copy of the camera's alarm
 * recognition config. Each switch handler writes "1" or "0" into the copy, and both the save row
 * and the back button compare the copy with the cached config, sending it only when they differ.
 * Sending runs through checkLinkAndSave, which first connects low-power devices, and then
 * saveAlarmConfig, which stores a new copy in the cache on success. Non-battery cameras then get a
 * dialog whose turn-off button calls disableAiIdentify and then clearAiIdentifyData, and the
 * success paths end in exitOrOpenAlertSettings.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.support.core.bean.AlarmRekConfig
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.deepClone
import net.jalvinex.wansviewplus.support.core.device.Camera
import android.content.DialogInterface
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.databinding.ActivityCloudAiIdentificationBinding
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.util.ToastUtil

class CloudAiIdentificationActivity : BaseTittleActivity() {

    private lateinit var deviceId: String
    private lateinit var cloudAiIdentificationBinding: ActivityCloudAiIdentificationBinding
    private lateinit var camera: Camera
    /**
     * Working copy edited by the switches. It is compared with camera.alarmRekConfig using ==,
     * which calls equals, to decide whether there is anything to save.
     */
    private lateinit var cloneConfig: AlarmRekConfig

    private var dialog: CommonDialog? = null
    /**
     * Set to true only in onSaveClick. Together with alertSettingOpen, it decides whether
     * exitOrOpenAlertSettings opens the alert settings screen, so leaving with back alone always
     * finishes.
     */
    private var userEdited = false
    /**
     * Starts as true and is recomputed on each save click from the activity list.
     */
    private var alertSettingOpen = true

    override fun initView() {
        super.initView()
        cloudAiIdentificationBinding = ActivityCloudAiIdentificationBinding.bind(contentView)
        this.toolbar.setTittle(R.string.cloud_ai_identification)
        this.toolbar.setLeftImg(R.drawable.ic_back)
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.status_bar)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_cloud_ai_identification

    override fun initData() {
        super.initData()
        // If the extra is absent, calling toString() on null yields the text "null", and that text
        // becomes the cache key.
        deviceId = intent.getStringExtra("deviceId").toString()
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        // A missing config is filled with fifteen values, all "1" except the last, which is "0".
        // The copy below is then taken from this default.
        if (camera.alarmRekConfig == null) {
            camera.alarmRekConfig = AlarmRekConfig(
                "1", "1", "1", "1",
                "1", "1", "1", "1",
                "1", "1", "1", "1",
                "1", "1", "0"
            )
        }
        //拷贝一份
        cloneConfig = camera.alarmRekConfig!!.deepClone()
        if (camera.alarmRekConfig != null) {
            // A switch is checked only when its field equals "1", so any other value shows it as
            // off.
            cloudAiIdentificationBinding.itemHuman.setCheck(cloneConfig.rekHumanoid == "1")
            cloudAiIdentificationBinding.itemVehicle.setCheck(cloneConfig.rekVehicle == "1")
            cloudAiIdentificationBinding.itemPet.setCheck(cloneConfig.rekPet == "1")
            cloudAiIdentificationBinding.itemPackage.setCheck(cloneConfig.rekPackage == "1")
        } else {
            cloudAiIdentificationBinding.itemHuman.setCheck(false)
            cloudAiIdentificationBinding.itemVehicle.setCheck(false)
            cloudAiIdentificationBinding.itemPet.setCheck(false)
            cloudAiIdentificationBinding.itemPackage.setCheck(false)
        }

    }

    override fun initListener() {
        super.initListener()
        cloudAiIdentificationBinding.itemHuman.setSwitchOnClick(this::onHumanoidSwitchChanged)
        cloudAiIdentificationBinding.itemVehicle.setSwitchOnClick(this::onVehicleSwitchChanged)
        cloudAiIdentificationBinding.itemPet.setSwitchOnClick(this::onPetSwitchChanged)
        cloudAiIdentificationBinding.itemPackage.setSwitchOnClick(this::onPackageSwitchChanged)
        cloudAiIdentificationBinding.rlAlertItem.setOnClickListener(this::onSaveClick)
        // When nothing changed, the callback disables itself so the dispatcher falls through to
        // the default back handling, then re-enables itself. Without this, onBackPressed would
        // re-enter this same callback. When something changed, back saves instead of leaving.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (cloneConfig == camera.alarmRekConfig) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                    return
                }
                checkLinkAndSave()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume so the alert section updates after returning from another screen. It is
        // hidden when moveMonitorConfig.enable is 1 and shown for any other value.
        cloudAiIdentificationBinding.llAlertEnable.setVisibility(if (camera.moveMonitorConfig.enable==1) View.GONE else View.VISIBLE)
    }

    private fun onPetSwitchChanged(view: View) {
        // Reads the switch state after the click and stores it in the copy only, so the cache
        // stays unchanged until a save succeeds.
        cloneConfig.rekPet = if (cloudAiIdentificationBinding.itemPet.isChecked()) "1" else "0"
    }


    private fun onDialogButtonClick(view: View) {
        // OK and close both leave or open alert settings, while turn-off starts disabling AI
        // identification. In every case the dialog is dismissed first.
        if (view.id== R.id.btn_ok || view.id== R.id.btn_close) {
            dialog?.dismiss()
            exitOrOpenAlertSettings()
        } else if(view.id== R.id.btn_turn_off){
            dialog?.dismiss()
            disableAiIdentify()
        }
    }

    private fun onSaveClick(view: View) {
        // Stops at the first activity whose class name ends, after its last dot, in
        // DeviceSettingAlertActivity and marks alertSettingOpen true. Each non-matching activity
        // before it sets the flag false, and an empty list keeps the previous value.
        activity@ for (activity in MainApplication.getInstance().activities) {
            val byPoint = activity.localClassName.split(".")
            if (TextUtils.equals(byPoint.last(), "DeviceSettingAlertActivity")) {
                alertSettingOpen = true
                break@activity
            } else {
                alertSettingOpen = false
            }
        }
        userEdited = true
        // An unchanged config skips the network entirely and goes straight to leaving.
        if (cloneConfig == camera.alarmRekConfig) {
            exitOrOpenAlertSettings()
        } else {
            checkLinkAndSave()
        }
    }

    private fun onVehicleSwitchChanged(view: View) {
        cloneConfig.rekVehicle = if (cloudAiIdentificationBinding.itemVehicle.isChecked()) "1" else "0"
    }

    private fun onPackageSwitchChanged(view: View) {
        cloneConfig.rekPackage = if (cloudAiIdentificationBinding.itemPackage.isChecked()) "1" else "0"
    }

    private fun onHumanoidSwitchChanged(view: View) {
        cloneConfig.rekHumanoid = if (cloudAiIdentificationBinding.itemHuman.isChecked()) "1" else "0"
    }

    private fun onExitDialogConfirm(dialogInterface: DialogInterface?, which: Int) {
        // Acts only when which is -1, the value of DialogInterface.BUTTON_POSITIVE. It reports the
        // connection failure, drops the link, and leaves.
        if (which == -1) {
            ToastUtil.showShortToast(R.string.device_connect_failed)
            LinkManager.disconnect(deviceId)
            exitOrOpenAlertSettings()
        }
    }

    /**
     * 清除数据完成
     */
    private fun clearAiIdentifyData() {
        // Reloads device info after disabling. Both outcomes post DeviceRefreshEvent so listeners
        // refresh, but only success hides the loader and leaves.
        val nameApi = DeviceApiUnit(this)
        nameApi.getDevicesInfos(camera.gatewayUrl, listOf(deviceId),
            object : ApiCallback<DevicesInfosBean> {
                override fun onSuccess(result: DevicesInfosBean?) {
                    // Closes the loader opened in disableAiIdentify, which stays visible across
                    // the disable call and this refresh.
                    progressDialogManager.dismiss(TAG, 0)
                    ToastUtil.showShortToast(R.string.operation_success)
                    EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                    exitOrOpenAlertSettings()
                }

                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismiss(TAG, 0)
                    ToastUtil.showShortToast(message)
                    EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
                }
            })
    }

    /**
     * 关闭AI识别
     */
    private fun disableAiIdentify() {
        // The loader stays open on success until clearAiIdentifyData finishes, and is closed here
        // only on failure.
        progressDialogManager.show(TAG, this)
        val cloneDetectData = DeviceApiUnit(this)
        cloneDetectData.disableAiIdentify(
            camera.gatewayUrl,
            deviceId,
            camera.deviceType,
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    clearAiIdentifyData()
                }

                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismiss(TAG, 0)
                    ToastUtil.showShortToast(message)
                }
            })
    }

    /**
     * 退出页面或打开报警设置
     */
    fun exitOrOpenAlertSettings() {
        // Opens alert settings only after a save click found no DeviceSettingAlertActivity in the
        // list. In that case this activity is not finished.
        if (!alertSettingOpen && userEdited) {
            DeviceSettingAlertActivity.start(this, deviceId)
            return
        }
        finish()
    }

    /**
     * 检查设备是否在线，不在线，弹窗提醒
     */
    private fun checkLinkAndSave() {
        val linkManager = LinkManager
        // Low-power devices get a dialog with a 15000 timeout that calls onExitDialogConfirm, and
        // a connect attempt starts. The config is saved only from onConnectSuccess.
        if (linkManager.isLowPowerDevice(camera)) {
            //弹窗提醒
            progressDialogManager.showDialog(TAG,
                this,
                null,
                this::onExitDialogConfirm, 15000
            )
            linkManager.connect(
                deviceId, object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo?) {
                        saveAlarmConfig()
                    }

                    override fun onConnectFail(error: String?, errorCode: Int) {

                    }
                })

        } else {
            // Other devices show the loader and save at once.
            progressDialogManager.show(TAG, this)
            saveAlarmConfig()
        }
    }

    fun saveAlarmConfig() {
        val playParamsApi = DeviceApiUnit(this)
        playParamsApi.setAlarmRekConfig(
            camera.gatewayUrl,
            deviceId,
            cloneConfig,
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismiss(TAG, 1)
                    // The cache receives a fresh copy, not cloneConfig itself, so later switch
                    // edits do not reach the cache and the == checks still detect changes.
                    camera.alarmRekConfig = cloneConfig.deepClone()
                    // Battery cameras leave right away, while others are offered the dialog that
                    // can turn AI identification off.
                    if (camera.isBatteryCamera) {
                        progressDialogManager.dismiss(TAG, 1)
                        exitOrOpenAlertSettings()
                    } else {
                        showDialog()
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismiss(TAG, 1)
                    ToastUtil.showShortToast(message)
                }
            })
    }

    fun showDialog() {
        // The dialog is built once with width 327 and reused on later calls.
        if (dialog == null) {
            val builder = CommonDialog.Builder(this)
            builder.setContentLayout(R.layout.dialog_cloud_ai_identification)
            this.dialog = builder.setWidth(327)
                .setClickListener(R.id.btn_ok, this::onDialogButtonClick)
                .setClickListener(R.id.btn_close, this::onDialogButtonClick)
                .setClickListener(R.id.btn_turn_off, this::onDialogButtonClick)
                .build()
        }
        dialog?.show()
    }

    companion object {
        /**
         * Passes the device id as the "deviceId" extra that initData reads.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, CloudAiIdentificationActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }
}
