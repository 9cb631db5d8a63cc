package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.DialogShareTypeBinding

/**
 * The share menu at the bottom of the screen: share the device with an account, or share it face
 * to face. Either choice closes the menu and goes to the listener, if one is set.
 */
class ShareDialog(context: Context) : Dialog(context) {

    interface Listener {
        fun onInvite()
        fun onSelect()
    }

    private var listener: Listener? = null

    fun setOnShareListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogShareTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        binding.tvShareDevice.setOnClickListener {
            dismiss()
            listener?.onInvite()
        }
        binding.tvFaceShare.setOnClickListener {
            dismiss()
            listener?.onSelect()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
