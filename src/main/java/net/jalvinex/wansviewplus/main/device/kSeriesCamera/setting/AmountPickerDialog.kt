package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.R

/**
 * Picks one amount from min to max. Positions count from 0, so with min 1 position 0 is the
 * amount 1; the listener gets the position chosen.
 */
class AmountPickerDialog(private val context: Context, private val min: Int, private val max: Int) {
    private var position = 0
    private var listener: ((Int) -> Unit)? = null

    fun setValue(position: Int) {
        this.position = position.coerceIn(0, max - min)
    }

    fun setOnValueSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val picker = NumberPicker(context).apply {
            minValue = min
            maxValue = max
            value = min + position
            wrapSelectorWheel = false
        }
        AlertDialog.Builder(context)
            .setView(picker)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                position = picker.value - min
                listener?.invoke(position)
            }
            .show()
    }
}
