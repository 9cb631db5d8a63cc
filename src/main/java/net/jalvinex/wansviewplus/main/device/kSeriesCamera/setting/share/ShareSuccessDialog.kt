package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean

/**
 * Tells that the share went out to its receiver; confirming hands on to the listener.
 */
class ShareSuccessDialog(private val context: Context, private val shareDeviceBean: ShareDeviceBean) {
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.share_sent_to, shareDeviceBean.receiverName ?: ""))
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm?.invoke() }
            .show()
    }
}
