/*
 * Shows the Wi-Fi online success page: onViewCreated sets the result picture from the power-guide
 * entry for the view model's device type and wires the OK button to HomeActivity.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.device.add.config.PowerGuide
import net.jalvinex.wansviewplus.databinding.FragmentWifiOnlineSuccessBinding

/**
 * WiFi 上线成功页面
 */
class WifiOnlineSuccessFragment : NavBaseFragment() {

    private lateinit var binding: FragmentWifiOnlineSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWifiOnlineSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tree holds no per-model result pictures: the add type's power-guide picture stands in.
        binding.ivSuccess.setImageResource(PowerGuide.forType(viewModel.deviceType).imageRes())
        // OK opens HomeActivity through the same start(context, 0) call the failure page uses, so
        // both outcomes of the add flow return home the same way.
        binding.btnOk.setOnClickListener(this::onHomeClick)
    }

    private fun onHomeClick(v: View) {
        HomeActivity.start(requireContext(), 0)
    }
}
