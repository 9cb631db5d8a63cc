/*
 * Permission callback that does nothing on a grant. A denial always shows a toast; only when
 * isFinish is true does it also open the app's settings page and close the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

class PermissionExitCallback(
    private val activity: DeviceDetailNewActivity
) : PermissionBaseActivity.PermissionCallback {

    override fun onGranted() {
        // 权限授予时不执行操作
    }

    override fun onDenied(isFinish: Boolean) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        if (isFinish) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
