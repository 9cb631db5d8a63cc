package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import net.jalvinex.wansviewplus.databinding.DialogSimsSwitchBinding

/**
 * Shown after the device accepted a SIM switch; the OK button or the close icon dismisses it.
 */
class FlowDialog(context: Context) : Dialog(context) {
    private val binding = DialogSimsSwitchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnOk.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
