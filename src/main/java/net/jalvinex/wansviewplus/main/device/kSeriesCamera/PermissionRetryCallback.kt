package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.support.core.api.ApiConfig

/**
 * 权限请求完成后重试恢复操作的回调
 */
class PermissionRetryCallback(
    private val activity: DeviceDetailNewActivity,
    private val flag: Boolean
) : PermissionBaseActivity.PermissionCallback {

    override fun onGranted() {
        // The sound is muted first where talking mutes it and it is still on. The recording
        // session then starts on every grant, with the flag given at construction.
        if (ApiConfig.shouldMuteOnTalk()) {
            val playerState = activity.deviceInfo
            if (playerState != null && !playerState.flagged) {
                activity.toggleMute(false)
            }
        }
        // 第一个参数使用默认值
        activity.startRecordingSession(image = flag)
    }

    override fun onDenied(isFinish: Boolean) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        if (isFinish) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
