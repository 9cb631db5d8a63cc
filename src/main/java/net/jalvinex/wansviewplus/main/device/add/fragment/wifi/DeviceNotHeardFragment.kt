/*
 * Shows a Wi-Fi pairing help screen that offers either a fast-pairing card or a soft pairing card,
 * depending on what the device being added supports. On view creation it sets the config type to
 * "wifi", builds a tip whose link steps back in the navigation graph, and adds the numbered
 * contact tip unless configuration hides it. Choosing the fast card switches the config type to
 * "fast" before navigating. The shown tip texts are passed to the view model through
 * setExplainList.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.mine.ContactActivity
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotHeardBinding
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService

class DeviceNotHeardFragment : NavBaseFragment() {

    lateinit var binding: FragmentDeviceNotHeardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceNotHeardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set whenever this view is built, so a "fast" value left by fastClick is replaced when
        // the view is created again.
        viewModel.setConfigType("wifi")
        binding.tvSoftTips.movementMethod = LinkMovementMethod.getInstance()
        val spanStr = resources.getString(R.string.m2)
        // Tapping the link calls navigateUp, which returns to the previous destination in the
        // graph.
        binding.tvSoftTips.text = SpanUtil.buildClickableSpan(spanStr, resources.getString(R.string.n2), resources.getColor(R.color.m), object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigateUp()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        })

        if (!ApiConfig.isContactHidden()){
            showTip()
        }else{
            binding.tvSoftTips3.visibility = View.GONE
        }

        // Devices whose add info supports "fast" get the fast card in place of the soft card; the
        // others keep the soft card and its help button.
        if (viewModel.addDeviceInfo().supports("fast")){
            binding.cdSoft.gone()
            binding.cdFast.visible()
            binding.ivFast.setImageResource(R.drawable.pair_guide_placeholder)
            binding.btnFastSelect.setOnClickListener {
                fastClick(it)
            }
        }else{
            if (ApiConfig.isCustomTitleEnabled()) {
                binding.ivSoft.setImageResource(R.drawable.pair_guide_placeholder)
                // The toolbar title is replaced only for device type 306 and only when the host is
                // AddDeviceNavigationActivity; the safe call skips a null toolbar.
                if (viewModel.deviceType == 306){
                    if (activity is AddDeviceNavigationActivity){
                        val toolbar = (activity as AddDeviceNavigationActivity).getToolbar()
                        toolbar?.setTittle(resources.getString(R.string.F1))
                    }
                }
            } else {
                binding.ivSoft.setImageResource(R.drawable.pair_guide_placeholder)
            }
            binding.btnSoftSelect.setOnClickListener { navigateToHelp(it) }
        }
        // The explain list has one or two entries: the contact tip text is added only when its
        // TextView reports that it is shown.
        val list = if (binding.tvSoftTips3.isShown){
            listOf(binding.tvSoftTips.text.toString(), binding.tvSoftTips3.text.toString())
        }else{
            listOf(binding.tvSoftTips.text.toString())
        }
        viewModel.setExplainList(list)
    }

    private fun fastClick(view: View) {
        // Set before navigating so the next destination reads the "fast" config type; which
        // destination is chosen depends on isPairWaySoft.
        viewModel.setConfigType("fast")
        if (viewModel.isPairWaySoft()){
            view.findNavController().navigate(R.id.T)
        }else{
            view.findNavController().navigate(R.id.S)
        }
    }

    private fun navigateToHelp(view: View){
        view.findNavController().navigate(R.id.U)
    }

    /**
     * 单击链接打开联系我们页面
     * */
    private fun showTip() {
        // The fixed "3." prefix numbers the contact tip the same way as the default in the chime
        // screen.
        val text = "3" + "." + resources.getString(R.string.A1)
        // LinkMovementMethod lets taps reach the span; a click opens the web contact page when
        // contactUsUrl is non-empty and ContactActivity otherwise.
        binding.tvSoftTips3.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSoftTips3.text = SpanUtil.buildClickableSpan(text, resources.getString(R.string.B1), ContextCompat.getColor(requireContext(), R.color.m), object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    widget.setHighlightColor(Color.TRANSPARENT)
                }
                if (!TextUtils.isEmpty(WebUrls.contactUsUrl)){
                    AjcServiceLoader.load(IStoreService::class.java).startStoreActivity(requireContext(), ApiConfig.getContactUrl(viewModel.deviceMode), getString(R.string.J9), false, false, false)
                }else{
                    val intent = Intent(context, ContactActivity::class.java)
                    startActivity(intent)
                }
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        })
    }
}
