package net.jalvinex.wansviewplus.main.cloud

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import net.jalvinex.wansviewplus.R

/**
 * Shown once a camera joined a cloud plan: confirm opens the plan's detail, cancel just leaves.
 */
class ExitDialog(context: Context) : Dialog(context) {

    interface Listener {
        fun onCancel()

        fun onConfirm()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cloud_exit)
        findViewById<View>(R.id.btn_cancel).setOnClickListener { listener?.onCancel() }
        findViewById<View>(R.id.btn_confirm).setOnClickListener { listener?.onConfirm() }
    }
}
