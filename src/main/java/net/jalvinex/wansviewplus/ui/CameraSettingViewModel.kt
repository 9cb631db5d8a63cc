/*
 * Keeps a camera settings screen's state in Compose state and runs device actions through two API
 * units, which init must create before any action runs. refreshUiState builds the state from the
 * application's device cache and opens a P2P channel if needed. It also registers a message
 * callback, so setting messages from the shown device rebuild the state. Push, TF card format and
 * share deletion each set showLoading, call an API unit and clear it in the callback, mostly
 * reporting errors through showSnack. A format in progress is polled in viewModelScope, and the
 * message callback is unregistered in onCleared.
 */
package net.jalvinex.wansviewplus.ui

import net.jalvinex.wansviewplus.support.tools.Logger
import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.utils.SharedMethod

class CameraSettingViewModel : ViewModel() {
    var uiState by mutableStateOf<CameraSettingUiState>(CameraSettingUiState.Initial)
    var showLoading by mutableStateOf(false)
    var showSnack by mutableStateOf<String?>(null)

    private val _deleteShareCamera = MutableStateFlow(false)
    val deleteShareCamera: StateFlow<Boolean> = _deleteShareCamera

    lateinit var userApiUnit: UserApiUnit
    lateinit var deviceApiUnit: DeviceApiUnit

    /**
     * Only valid once uiState is CameraSetting or GatewaySetting; in Initial or NoDevice the cast
     * throws, so every caller must run after refreshUiState has built a setting state.
     */
    private fun getCameraBaseInfo(): CameraInfo = if (uiState is CameraSettingUiState.CameraSetting) {
        (uiState as CameraSettingUiState.CameraSetting).cameraInfo
    } else {
        (uiState as CameraSettingUiState.GatewaySetting).cameraInfo
    }

    private val p2pMsgCallback = CallbackService.IMsg { from, nMsgType, body, _, _, _, _ ->
        //nMsgType 类型
        // 设备发来     MSG_SETTING = 561      set接口body数据
        Logger.debug("p2pMsgCallback", "device set ->  nMsgType: $nMsgType ")
        // Only type 561 is handled. The body is saved before the device check, so settings of any
        // sender are stored, but the screen is rebuilt only for the device it shows.
        if (nMsgType == 561) {
            SharedMethod.saveDeviceSetting(from!!, body!!)
            if ((uiState is CameraSettingUiState.CameraSetting || uiState is CameraSettingUiState.GatewaySetting) &&
                TextUtils.equals(from, getCameraBaseInfo().deviceId)) {
                refreshUiState(from)
            }
        }
    }

    private fun initMessageCallback() {
        CallbackService.regIMsg(p2pMsgCallback)
    }

    /**
     * Turns the callback API into a suspend call; the continuation resumes with the fetched bean,
     * or with null when the request fails.
     */
    private suspend fun refreshDeviceInfo() = suspendCancellableCoroutine<DevicesInfosBean?> {
        val info = getCameraBaseInfo()
        deviceApiUnit.getDevicesInfos(info.productKey, listOf(info.deviceId), CameraDeviceSetCallback(it))
    }

    private fun refreshTfStatus() {
        viewModelScope.launch {
            delay(5000)
            val detailInfo = getCameraBaseInfo()
            // Waits 5 seconds, then polls every 3 seconds while the status stays 5. A failed
            // request or a missing entry for this device yields 1, which ends the loop;
            // viewModelScope stops it when the ViewModel is cleared.
            while (detailInfo.tfStatus == 5) {
                val info = refreshDeviceInfo()
                detailInfo.tfStatus = info?.infos?.firstOrNull { it.did == detailInfo.deviceId }?.info?.tfcardConfig?.status ?: 1
                delay(3000)
            }
        }
    }

    /**
     * On success the flow turns true and stays true, so observers can react once.
     */
    fun deleteShareCamera() {
        showLoading = true
        userApiUnit.deleteShareDevice(getCameraBaseInfo().deviceId, object : ApiCallback<ResponseBean<*>> {
            override fun onSuccess(bean: ResponseBean<*>?) {
                showLoading = false
                _deleteShareCamera.value = true
            }

            override fun onFail(code: Int, msg: String?) {
                showLoading = false
                showSnack = msg
            }
        })
    }

    fun init(context: Context) {
        userApiUnit = UserApiUnit(context)
        deviceApiUnit = DeviceApiUnit(context)
    }

    override fun onCleared() {
        super.onCleared()
        CallbackService.unregIMsg(p2pMsgCallback)
    }

    fun refreshUiState(deviceId: String?) {
        // A device missing from the cache gives NoDevice, which leaves no CameraInfo for the other
        // methods to use.
        val camera = MainApplication.getInstance().deviceCache.get(deviceId)
        if (camera == null) {
            uiState = CameraSettingUiState.NoDevice
            return
        }
        val config = CameraConfig().apply { loadFrom(camera) }
        val info = CameraInfo(deviceId!!).apply { loadFrom(camera) }
        uiState = if (camera.isGW()) {
            CameraSettingUiState.GatewaySetting(info, config)
        } else {
            CameraSettingUiState.CameraSetting(info, config)
        }
        // A camera opened from its gateway uses the master's channel: with fromGateway true and
        // masterDeviceId "X", "X" is connected, otherwise deviceId. setFromGateway and setDeviceId
        // must therefore run before this.
        val channelId = if (fromGateway && masterDeviceId.isNotEmpty()) masterDeviceId else deviceId
        if (info.isP2p && !MainApplication.getInstance().cameraChannelHelper.isConnected(channelId)) {
            MainApplication.getInstance().cameraChannelHelper.connect(channelId, null)
        }
        initMessageCallback()
        if (info.hasTfCard && info.tfStatus == 5) {//如果正在格式化
            refreshTfStatus()
        }
    }

    fun setPushNotification(enabled: Boolean) {
        showLoading = true
        val baseInfo = getCameraBaseInfo()
        // Sends "1" to enable and "0" to disable. On success the cached device flag is updated, so
        // a later refreshUiState shows it; a failure only hides the loading state.
        userApiUnit.setPushSetting("upsert", baseInfo.deviceId, if (enabled) "1" else "0", object : ApiCallback<Any?> {
            override fun onFail(code: Int, msg: String?) {
                showLoading = false
            }

            override fun onSuccess(bean: Any?) {
                showLoading = false
                val item = MainApplication.getInstance().deviceCache.get(baseInfo.deviceId)
                item?.isPushSetting = enabled
            }
        })
    }

    fun tfFormat(context: Context) {
        showLoading = true
        val baseInfo = getCameraBaseInfo()
        deviceApiUnit.formatTfCard(baseInfo.deviceId, object : ApiCallback<Any?> {
            override fun onFail(code: Int, msg: String) {
                showLoading = false
                showSnack = msg
            }

            override fun onSuccess(bean: Any?) {
                showLoading = false
                // Status 5 marks formatting, so the polling started next keeps running until the
                // server reports another status.
                baseInfo.tfStatus = 5
                showSnack = context.getString(R.string.startFormat)
                refreshTfStatus()
            }

        })
    }

    /**
     * Failure resumes with null instead of throwing, so the poller reads it as status 1 and stops.
     */
    class CameraDeviceSetCallback(private val continuation: CancellableContinuation<DevicesInfosBean?>) : ApiCallback<DevicesInfosBean> {
        override fun onSuccess(bean: DevicesInfosBean?) {
            continuation.resume(bean) { }
        }

        override fun onFail(code: Int, msg: String?) {
            continuation.resume(null) { }
        }
    }

    /**
     * Set by the screen before refreshUiState; both only affect which channel refreshUiState
     * connects.
     */
    private var fromGateway = false
    private var masterDeviceId = ""

    fun setFromGateway(fromGateway: Boolean) {
        this.fromGateway = fromGateway
    }

    /** A camera opened from its gateway is reached through the channel of this master device. */
    fun setDeviceId(masterDeviceId: String) {
        this.masterDeviceId = masterDeviceId
    }
}
