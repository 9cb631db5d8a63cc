package net.jalvinex.wansviewplus.main.device.add.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/** Asks whether to send the Wi-Fi settings again; retrying runs the given action. */
class RetryDialog(private val context: Context) {
    private var onRetry: Runnable? = null

    fun setOnRetry(action: Runnable) {
        onRetry = action
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.pair_retry_message)
            .setNegativeButton(R.string.pair_dialog_cancel, null)
            .setPositiveButton(R.string.pair_retry) { _, _ -> onRetry?.run() }
            .show()
    }
}
