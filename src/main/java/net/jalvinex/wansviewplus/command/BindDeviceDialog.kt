package net.jalvinex.wansviewplus.command

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/**
 * Tells the user that a plan with a running renewal can take the device.
 */
class BindDeviceDialog(private val activity: Activity) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.bind_device_to_plan_tip)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }
}
