package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.DialogTemperatureUnitBinding

/**
 * Picks the temperature unit at the bottom of the screen: 0 for Celsius, 1 for Fahrenheit. Any
 * choice closes it; cancel picks nothing.
 */
class UnitPickerDialog(context: Context) : Dialog(context) {

    private var onUnitSelected: ((Int) -> Unit)? = null

    fun setOnUnitSelected(listener: (Int) -> Unit) {
        onUnitSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogTemperatureUnitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvCelsius.setOnClickListener {
            dismiss()
            onUnitSelected?.invoke(0)
        }
        binding.tvFahrenheit.setOnClickListener {
            dismiss()
            onUnitSelected?.invoke(1)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
