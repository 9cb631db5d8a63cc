package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import net.jalvinex.wansviewplus.R

/**
 * Asks before manual addresses are sent to the camera: it shows the address, subnet mask and
 * router, and only the confirm button reaches the listener. Both buttons close it.
 */
class IpConfirmDialog(
    context: Context,
    private val ip: String,
    private val netmask: String,
    private val router: String
) : Dialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ip_confirm)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.tv_ip).text = context.getString(R.string.ip_confirm_ip, ip)
        findViewById<TextView>(R.id.tv_netmask).text = context.getString(R.string.ip_confirm_netmask, netmask)
        findViewById<TextView>(R.id.tv_router).text = context.getString(R.string.ip_confirm_router, router)
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }
}
