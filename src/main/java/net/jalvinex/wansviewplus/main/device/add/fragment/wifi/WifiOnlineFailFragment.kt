/*
 * Shows the Wi-Fi online failure page with two ways out: one button opens HomeActivity, the other
 * follows the action_retry navigation action. It holds no state apart from the view binding
 * inflated in onCreateView, which onViewCreated uses to attach both click listeners.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.databinding.FragmentWifiOnlineFailBinding

/**
 * WiFi 上线失败页面
 */
class WifiOnlineFailFragment : NavBaseFragment() {

    private lateinit var binding: FragmentWifiOnlineFailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWifiOnlineFailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnKnow.setOnClickListener(this::onHomeClick)
        // Retry navigation looks up the nav controller from the fragment's root view, not from the
        // clicked button.
        binding.btnReconnect.setOnClickListener { v -> onRetryClick(view, v) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onHomeClick(v: View) {
        HomeActivity.start(requireContext(), 0)
    }

    private fun onRetryClick(view: View, v: View) {
        view.findNavController().navigate(R.id.action_retry)
    }
}
