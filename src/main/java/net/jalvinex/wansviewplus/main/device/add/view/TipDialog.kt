package net.jalvinex.wansviewplus.main.device.add.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/** A notice with a title and its tips; the listener hears when it is closed, however that happens. */
class TipDialog(private val context: Context, private val title: String, private val tips: String) {

    interface DismissListener {
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(tips)
            .setPositiveButton(R.string.pair_dialog_ok, null)
            .setOnDismissListener { dismissListener?.onDismiss() }
            .show()
    }
}
