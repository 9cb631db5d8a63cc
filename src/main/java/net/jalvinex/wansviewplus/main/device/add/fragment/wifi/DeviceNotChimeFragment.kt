/*
 * Shows a Wi-Fi add-device help screen with a guide picture, a title, a description and, unless
 * configuration hides contact, a numbered contact tip with a tappable link. onCreateView must
 * inflate the binding before onViewCreated builds or hides the tip. The visible texts are then
 * passed in order to the inherited view model through setExplainList.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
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
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.mine.ContactActivity
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotChimeBinding
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.gone

class DeviceNotChimeFragment : NavBaseFragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws, so every use sits in onViewCreated or
     * in later click handlers.
     */
    lateinit var binding: FragmentDeviceNotChimeBinding

    /**
     * 单击链接打开联系我们页面
     * */
    private fun showTip(tip:String = "3") {
        // With the default argument the text starts with the prefix "3." followed by the A1
        // string.
        val text = tip + "." + resources.getString(R.string.A1)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would not react.
        binding.tvContactTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContactTip.text = SpanUtil.buildClickableSpan(text, resources.getString(R.string.B1), ContextCompat.getColor(requireContext(), R.color.m), object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // Clears the highlight Android paints over a tapped link.
                    widget.setHighlightColor(Color.TRANSPARENT)
                }
                // TextUtils.isEmpty is true for null or empty, so the in-app web page opens only
                // when contactUsUrl is set; otherwise ContactActivity is started.
                if (!TextUtils.isEmpty(WebUrls.contactUsUrl)){
                    AjcServiceLoader.load(IStoreService::class.java).startStoreActivity(requireContext(), ApiConfig.getContactUrl(viewModel.deviceMode), getString(R.string.J9), false, false, false)
                }else{
                    val intent = Intent(context, ContactActivity::class.java)
                    startActivity(intent)
                }
            }
            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the paint's link color without ClickableSpan's default
                // underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceNotChimeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No model has a not-chime guide of its own in the tree: the plain guide art stands for its
        // picture, and the layout's texts stay.
        binding.ivGuide.setImageResource(R.drawable.pair_guide_placeholder)
        if (ApiConfig.isContactHidden()){
            binding.tvContactTip.gone()
        }else{
            showTip()
        }
        val list = if (binding.tvContactTip.isShown){
            listOf(binding.tvTitle.text.toString(), binding.tvDescription.text.toString(), binding.tvContactTip.text.toString())
        }else{
            listOf(binding.tvTitle.text.toString(), binding.tvDescription.text.toString())
        }
        viewModel.setExplainList(list)

    }
}
