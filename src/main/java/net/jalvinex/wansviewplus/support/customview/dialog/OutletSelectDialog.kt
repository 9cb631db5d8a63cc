package net.jalvinex.wansviewplus.support.customview.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import net.jalvinex.wansviewplus.R

/**
 * Asks the portions for each outlet of a feeder (two or three outlets), prefilled with the
 * current amounts. Confirm reports one amount per outlet, an empty field as 0.
 */
class OutletSelectDialog(context: Context, private val count: Int, private val amounts: List<Int>) :
    Dialog(context, R.style.NoTitleDialog) {

    private var listener: ((List<Int>) -> Unit)? = null

    fun setOnConfirmListener(listener: (List<Int>) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_outlet_select)
        // With two outlets the middle field is hidden: the first and last fields are outlets 1 and 2.
        val inputs = if (count == 3) listOf(R.id.et_outlet_first, R.id.et_outlet_middle, R.id.et_outlet_last)
        else listOf(R.id.et_outlet_first, R.id.et_outlet_last)
        findViewById<View>(R.id.et_outlet_middle).visibility = if (count == 3) View.VISIBLE else View.GONE
        val fields = inputs.map { findViewById<EditText>(it) }
        fields.forEachIndexed { i, field -> field.setText(amounts.getOrElse(i) { 0 }.toString()) }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            listener?.invoke(fields.map { it.text.toString().toIntOrNull() ?: 0 })
        }
    }
}
