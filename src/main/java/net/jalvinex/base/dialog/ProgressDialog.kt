/*
 * Shows a dimmed, centered progress dialog that can close itself after a timeout and reports how
 * it closed to its listener. showDelayed arms the timer on the main-thread handler and then shows
 * the dialog. Every close goes through dismissWithResult, which disarms the timer before notifying
 * the listener and dismissing.
 */
package net.jalvinex.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import net.jalvinex.base.R

class ProgressDialog : Dialog {
    private val handler = Handler(Looper.getMainLooper())

    var listener: DismissListener? = null

    private val timeoutRunnable = Runnable {
        dismissWithResult(-1)
    }

    constructor(context: Context) : super(context, R.style.Theme_Jalvinex_Dialog) {
        val contentView = View.inflate(context, R.layout.layout_progress_dialog, null)
        setContentView(contentView)

        window?.attributes?.apply {
            this.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            this.dimAmount = 0.6f
            this.gravity = Gravity.CENTER
        }
        setCancelable(false)
        setOnCancelListener {
            dismissWithResult(-2)
        }
    }

    /**
     * The delay is in milliseconds. Zero or less shows the dialog with no timeout. A dialog that
     * is already showing gets neither a timer nor a second show.
     */
    fun showDelayed(delay: Int) {
        try {
            if (!isShowing) {
                if (delay > 0) {
                    handler.postDelayed(timeoutRunnable, delay.toLong())
                }
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissWithResult(result: Int = 0) {
        handler.removeCallbacks(timeoutRunnable)
        listener?.onDismiss(this, result)
        dismiss()
    }
}
