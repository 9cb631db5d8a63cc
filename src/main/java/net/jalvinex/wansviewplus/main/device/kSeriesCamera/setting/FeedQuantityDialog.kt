package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/**
 * Picks a feeding amount (0 to 10 portions) for each outlet of a feeder; the listener gets one
 * amount per outlet, in outlet order.
 */
class FeedQuantityDialog(private val context: Context, private val outletCount: Int, private val amounts: List<Int>) {
    private var listener: ((List<Int>) -> Unit)? = null

    fun setOnOutletsSelectedListener(listener: (List<Int>) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val pickers = (0 until outletCount).map { index ->
            NumberPicker(context).apply {
                minValue = 0
                maxValue = 10
                value = amounts.getOrElse(index) { 0 }.coerceIn(0, 10)
                wrapSelectorWheel = false
            }.also { row.addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        }
        AlertDialog.Builder(context)
            .setView(row)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> listener?.invoke(pickers.map { it.value }) }
            .show()
    }
}
