package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail.Set4GEmailActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.SoothingSoundActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.HumidityActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyModeActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.TemperatureDetectionActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share.ShareDeviceActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * The rows of a camera's settings hub, shared by DeviceSettingActivity and the Compose
 * CameraSettingScreen: a title, whether the camera shows the row, and the screen it opens.
 * Shared cameras show only name and information (DeviceSettingShareActivity).
 */
object DeviceSettingEntries {
    class Entry(
        @JvmField val title: Int,
        private val shown: (Camera) -> Boolean,
        private val open: (Activity, String) -> Unit,
    ) {
        fun isShown(camera: Camera): Boolean = shown(camera)

        fun open(activity: Activity, deviceId: String) = open.invoke(activity, deviceId)
    }

    private fun Camera.cap(check: (net.jalvinex.wansviewplus.support.core.bean.CapabilityBean) -> Boolean) =
        capability != null && check(capability)

    @JvmField
    val entries: List<Entry> = listOf(
        Entry(R.string.set_device_name, { true }) { a, id ->
            val camera = net.jalvinex.wansviewplus.main.application.MainApplication.getInstance().deviceCache.get(id)
            DeviceSettingNameActivity.start(a, id, camera?.aliasName ?: id)
        },
        Entry(R.string.set_device_information, { true }) { a, id -> DeviceSettingInfoActivity.start(a, id) },
        Entry(R.string.set_share_device, { true }) { a, id -> ShareDeviceActivity.start(a, id) },
        Entry(R.string.set_home_alert, { it.moveMonitorConfig != null }) { a, id -> DeviceSettingAlertActivity.start(a, id) },
        Entry(R.string.set_sound_alert, { it.soundMonitorConfig != null }) { a, id -> SoundAlertActivity.start(a, id) },
        Entry(R.string.set_humidity, { it.cap { c -> !TextUtils.isEmpty(c.humidityRange) } }) { a, id -> HumidityActivity.start(a, id) },
        Entry(R.string.set_temperature, { it.cap { c -> !TextUtils.isEmpty(c.temperatureRange) } }) { a, id -> TemperatureDetectionActivity.start(a, id) },
        Entry(R.string.set_tamper, { true }) { a, id -> TamperSetActivity.start(a, id) },
        Entry(R.string.set_privacy_mode, { it.cap { c -> c.hibernate == 1 } }) { a, id -> a.startActivity(Intent(a, PrivacyModeActivity::class.java).putExtra("deviceId", id)) },
        Entry(R.string.set_camera_on_off, { it.hibernateConfig != null }) { a, id -> CameraOnOffActivity.start(a, id) },
        Entry(R.string.set_image_audio, { true }) { a, id -> ImageAndAudioActivity.start(a, id) },
        Entry(R.string.set_time_zone, { it.timeConfig != null }) { a, id -> TimeZoneActivity.start(a, id) },
        Entry(R.string.set_card_storage, { it.isShowTfCardTab }) { a, id -> TFCardActivity.start(a, id) },
        Entry(R.string.set_local_application, { it.cap { c -> c.onvif == 1 || c.localRtsp == 1 } }) { a, id -> LocalServiceActivity.start(a, id) },
        Entry(R.string.set_ip_address, { it.networkConfig != null }) { a, id -> IpAddressConfigActivity.start(a, id) },
        Entry(R.string.set_sims, { it.cap { c -> !TextUtils.isEmpty(c.simsCtrl) } }) { a, id -> SimsConfigActivity.start(a, id) },
        Entry(R.string.set_4g_email, { it.cap { c -> !TextUtils.isEmpty(c.simsCtrl) } }) { a, id -> a.startActivity(Intent(a, Set4GEmailActivity::class.java)) },
        Entry(R.string.set_calling, { true }) { a, id -> CallingSetActivity.start(a, id) },
        Entry(R.string.set_soothing_sound, { it.cap { c -> !TextUtils.isEmpty(c.insideSoundCognitiveTypes) } }) { a, id -> SoothingSoundActivity.launch(a, id) },
        Entry(R.string.set_maintenance, { true }) { a, id -> MaintenanceActivity.start(a, id) },
    )
}
