package net.jalvinex.wansviewplus.ui

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingEntries
import net.jalvinex.wansviewplus.support.core.device.Camera

/** What CameraSettingScreen shows: nothing yet, an unknown device, or a camera or gateway. */
sealed class CameraSettingUiState {
    object Initial : CameraSettingUiState()
    object NoDevice : CameraSettingUiState()
    class CameraSetting(val cameraInfo: CameraInfo, val config: CameraConfig) : CameraSettingUiState()
    class GatewaySetting(val cameraInfo: CameraInfo, val config: CameraConfig) : CameraSettingUiState()
}

/** The device facts the settings screen shows and polls (card status). */
class CameraInfo(val deviceId: String) {
    var name: String = deviceId
    /** The gateway URL the device's state is fetched from. */
    var productKey: String? = null
    var isP2p = false
    var isOnline = false
    var isShare = false
    var hasTfCard = false
    var tfStatus = 0

    fun loadFrom(camera: Camera) {
        name = if (camera.aliasName.isNullOrEmpty()) deviceId else camera.aliasName
        productKey = camera.gatewayUrl
        // Single battery cameras are set up over a device session.
        isP2p = camera.deviceType == 4
        isOnline = camera.isOnline
        isShare = camera.isShare
        hasTfCard = camera.hasTfCard()
        tfStatus = camera.tfcardConfig?.status ?: 0
    }
}

/** The settings the screen offers for the device: push on/off and the hub rows it shows. */
class CameraConfig {
    var pushEnabled = false
    var entries: List<DeviceSettingEntries.Entry> = emptyList()

    fun loadFrom(camera: Camera) {
        pushEnabled = camera.isPushSetting
        // A shared camera only shows its name and information.
        entries = if (camera.isShare) DeviceSettingEntries.entries.take(2)
        else DeviceSettingEntries.entries.filter { it.isShown(camera) }
    }
}
