package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import unnamed.DeviceUtils2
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
        // Picks the result image by DeviceUtils2.is5GEnv(). When it is true, the first image of
        // the primary set is shown. Otherwise the second image of the secondary set is shown.
        val is5G = DeviceUtils2.is5GEnv()
        if (is5G) {
            binding.ivSuccess.setImageResource( viewModel.getDeviceInfo().getPrimaryImages().getFirstImageRes())
        } else {
            binding.ivSuccess.setImageResource( viewModel.getDeviceInfo().getSecondaryImages().getSecondImageRes())
        }
        binding.btnOk.setOnClickListener(this::onHomeClick)
    }

    private fun onHomeClick(v: View) {
        HomeActivity.start(requireContext(), 0)
    }
}
