/*
 * Shows the web page that DiscoveryUrls gives for key "YUB" in the binding's web view. Back
 * presses walk the page's own history first. The back callback reads the binding, so it is
 * registered in onViewCreated, after onCreateView has set the binding. It is tied to
 * viewLifecycleOwner and is dropped when the view is destroyed.
 */
package net.jalvinex.wansviewplus.main.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback

import net.jalvinex.network2.api.web.DiscoveryUrls
import net.jalvinex.wansviewplus.main.application.WVFragment

import net.jalvinex.wansviewplus.databinding.FragmentDiscoveryBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class DiscoveryFragment : WVFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, which is why the callback is only added once
     * the view exists.
     */
    private lateinit var fragmentDiscoveryBinding: FragmentDiscoveryBinding
    /**
     * While enabled, this sees every back press. The page goes back when it has history; otherwise the press is passed on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // This toast shows on every back press the callback receives, whether or not the page
            // goes back.
            ToastUtil.showShortToast("监听到了")
            if (fragmentDiscoveryBinding.baseWebView.canGoBack()) {
                fragmentDiscoveryBinding.baseWebView.goBack()
            } else {
                // Disabling first stops the dispatcher from handing the re-sent press straight
                // back to this callback. Re-enabling afterwards restores interception for later
                // presses.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentDiscoveryBinding = FragmentDiscoveryBinding.inflate(inflater)
        // A clickable root takes the touches itself, so taps don't fall through to views beneath
        // the fragment.
        fragmentDiscoveryBinding.root.isClickable = true
        setupWebView()
        return fragmentDiscoveryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        backPressedCallback.isEnabled = true
    }

    private fun setupWebView() {
        fragmentDiscoveryBinding.baseWebView.registerWebViewCallBack(DiscoveryWebViewCallback())
        val url = DiscoveryUrls.getUrl("YUB")
        fragmentDiscoveryBinding.baseWebView.loadUrl(url)
    }

}
