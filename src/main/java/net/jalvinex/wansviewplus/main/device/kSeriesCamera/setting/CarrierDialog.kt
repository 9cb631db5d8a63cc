package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import net.jalvinex.wansviewplus.databinding.DialogSimsUnavailableBinding

/**
 * Shown once per card when its data service is unavailable and no carrier is known; the close
 * icon dismisses it.
 */
class CarrierDialog(context: Context) : Dialog(context) {
    private val binding = DialogSimsUnavailableBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
