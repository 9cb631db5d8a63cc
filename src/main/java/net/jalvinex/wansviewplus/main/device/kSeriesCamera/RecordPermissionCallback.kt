package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

/**
 * 权限回调
 * 用于处理权限请求结果
 */
class RecordPermissionCallback(
    private val activity: DeviceDetailNewActivity
) : PermissionBaseActivity.PermissionCallback {

    override fun onGranted() {
        // The call view starts only in the call-pending or playback-ready state. Otherwise the
        // grant does nothing.
        if (activity.isCall || activity.isPlaybackReady) {
            activity.hideControls()
            activity.visitorBinding.visitorCallView.start()
        }
    }

    override fun onDenied(isFinish: Boolean) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        // Denial always declines the call, as the unanswered countdown does. With isFinish the
        // app's settings page opens as well.
        activity.exitAndRelease()
        if (isFinish) {
            activity.toAppDetailSetting()
        }
    }
}
