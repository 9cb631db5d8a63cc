package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.Manifest
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * 摄像头权限回调
 * 用于处理权限请求结果
 */
class CameraPermissionCallback(
    private val activity: DeviceDetailNewActivity
) : PermissionBaseActivity.PermissionCallback {

    override fun onGranted() {
        val liveConfig = activity.deviceInfo
        // A running live recording is stopped before talking starts. Offline, a toast is shown
        // instead.
        if (liveConfig != null && liveConfig.recording) {
            if (activity.isNetworkAvailable()) {
                DeviceDetailNewActivity.finishRecording(activity, false)
            } else {
                ToastUtil.showShortToast(R.string.operation_unavailable)
            }
        }

        // This stays false unless two-way video is switched on and the camera supports it. Only
        // then is the CAMERA permission checked.
        var hasMicPermission = false
        if (activity.isTwoWayVideoEnabled()) {
            val currentCamera = activity.camera
            if (currentCamera != null && currentCamera.isSupportTwoWayVideo) {
                hasMicPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED
            }
        }

        // Talk starts on every grant, with outgoing video only when the CAMERA check above passed.
        activity.applyPlayMode(activity.isMute, hasMicPermission)
    }

    override fun onDenied(isFinish: Boolean) {
        // On denial, both the talk and video-call buttons are hidden. Only with isFinish is the
        // device marked ready and the activity closed.
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        activity.binding.ivMiddleSpeak.setVisibility(View.GONE)
        activity.binding.twoWayVideoView.setVisibility(View.GONE)

        if (isFinish) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
