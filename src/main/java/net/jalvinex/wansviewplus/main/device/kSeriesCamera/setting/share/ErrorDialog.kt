package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/**
 * A title and a message, with a confirm button; with more than one button also a cancel one.
 */
class ErrorDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val buttons: Int
) {
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm?.invoke() }
        if (buttons > 1) builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }
}
