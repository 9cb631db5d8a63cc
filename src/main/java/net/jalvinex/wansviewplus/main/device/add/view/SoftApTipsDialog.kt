package net.jalvinex.wansviewplus.main.device.add.view

import android.app.Activity
import android.app.Dialog
import android.view.View
import net.jalvinex.wansviewplus.databinding.DialogSoftApTipsBinding

/**
 * The hotspot step's tips (dialog_soft_ap_tips): Continue confirms, closing it otherwise dismisses.
 * The hint line is shown after a trip to the system's Wi-Fi list and hidden before one.
 */
class SoftApTipsDialog(activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }

    private val binding = DialogSoftApTipsBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity).apply { setContentView(binding.root) }
    private var confirmed = false

    init {
        binding.btnContinue.setOnClickListener {
            confirmed = true
            dialog.dismiss()
            listener.onConfirm()
        }
        dialog.setOnDismissListener {
            if (!confirmed) listener.onDismiss()
            confirmed = false
        }
    }

    fun showHint() = show(true)

    fun hideHint() = show(false)

    private fun show(hint: Boolean) {
        binding.tvContext.visibility = if (hint) View.VISIBLE else View.GONE
        if (!dialog.isShowing) dialog.show()
    }
}
