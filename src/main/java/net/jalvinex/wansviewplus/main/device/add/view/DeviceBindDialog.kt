package net.jalvinex.wansviewplus.main.device.add.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/** Tells that the device is bound already; confirming runs the given action. */
class DeviceBindDialog(private val context: Context) {
    private var onConfirm: Runnable? = null

    fun setOnConfirm(action: Runnable) {
        onConfirm = action
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.pair_device_bound_message)
            .setCancelable(false)
            .setPositiveButton(R.string.pair_dialog_ok) { _, _ -> onConfirm?.run() }
            .show()
    }
}
