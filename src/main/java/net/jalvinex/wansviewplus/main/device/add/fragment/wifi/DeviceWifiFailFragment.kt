/*
 * Shows the failure screen of the add-device Wi-Fi flow and routes the user onward, reading all
 * its state from the shared view model. onViewCreated sets the device icon. It then either hides
 * the third tip or turns it into a help link through setStepTitle. After that, updateStatusText
 * rewrites texts by AP mode or error code, so its texts win wherever both touch the same view. The
 * diagnose button opens a diagnosis activity, and the reconnect button picks a navigation
 * destination from the view model's flags.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.util.applyTextStyle
import net.jalvinex.network2.api.web.WebUrls

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.databinding.FragmentDeviceWifiFailBinding
import net.jalvinex.wansviewplus.util.SpanUtil


class DeviceWifiFailFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view is created.
     */
    lateinit var binding: FragmentDeviceWifiFailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceWifiFailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivFail.setImageResource(viewModel.addDeviceInfo().getIconRes())

        // In legacy pair-help mode the third tip stays hidden and never gets the help link.
        if (ApiConfig.isLegacyPairHelp()) {
            binding.tvFailTip3.visibility = View.GONE
        } else {
            setStepTitle()
        }
        updateStatusText()

        binding.btnDiagnose.setOnClickListener {
            context?.let {
                DiagnosedActivity.start(it, 4)
            }
        }

        binding.btnReconnect.setOnClickListener {
            // Checks run in a fixed order. Finish-on-back comes first: flow type 1 goes to z0 and
            // any other flow closes the activity. Otherwise retry wins over AP or LAN online,
            // which wins over link failure. Only a link failure with no retry and neither online
            // state reaches A0; every other case ends at y0.
            if (viewModel.isFinishOnBack()) {
                if (viewModel.getFlowType() == 1) {
                    findNavController().navigate(R.id.z0)
                } else {
                    requireActivity().finish()
                }
            } else {
                if (viewModel.isNeedRetry()){
                    findNavController().navigate(R.id.z0)
                }else if (viewModel.isApOnline()||viewModel.isLanOnline()){
                    findNavController().navigate(R.id.y0)
                }
                else if (viewModel.isLinkFailed()){
                    findNavController().navigate(R.id.A0)
                }
                else{
                    findNavController().navigate(R.id.y0)
                }
            }
        }
    }




    /**
     * The text reads "step.prefix", where prefix is a format string filled with three joined
     * resources, and only that joined part becomes clickable in R.color.m. For example, step "2"
     * makes the text begin with "2.". The text becomes null if the fragment has no context.
     */
    fun setStepTitle(step: String = "3") {
        val url = getString(R.string.fb) + "-" + getString(R.string.ka) + "-" + getString(R.string.J9)
        val prefix = String.format(getString(R.string.C1), url)
        val source = "$step.$prefix"
        binding.tvFailTip3.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFailTip3.text = context?.let {
            SpanUtil.buildClickableSpan(source, url, ContextCompat.getColor(it, R.color.m), object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (widget as? TextView)?.highlightColor = 0
                    // Returns early when the fragment is detached, so no page is opened.
                    SharedMethod.openPage(context ?: return, WebUrls.helpFaqUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    // Keeps the link colour but drops the usual link underline.
                    ds.isUnderlineText = false
                }
            })
        }
    }

    fun updateStatusText() {
        // AP mode renumbers the help step to 2, hides diagnose and gives reconnect full width,
        // 48dp height and 24dp side margins. The new LayoutParams replace any layout rules set in
        // XML.
        if (viewModel.isApMode()) {
            binding.tvFailTip1.text = resources.getString(R.string.y1)
            binding.tvFailTip2.applyTextStyle()
            setStepTitle("2")
            binding.btnDiagnose.visibility = View.GONE
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 48f))
            params.marginStart = DensityUtils.dp2px(context, 24f)
            params.marginEnd = DensityUtils.dp2px(context, 24f)
            binding.btnReconnect.layoutParams = params
        } else when (viewModel.errorCode) {
            // error codes reported by the device check
            310 -> {
                binding.tvFailTip1.text = resources.getString(R.string.B0)
                binding.tvFailTip2.text = resources.getString(R.string.C0)
                binding.tvFailTip3.text = resources.getString(R.string.D0)
            }

            311 -> {
                // String.replace swaps every "3" in the 310 tip text for "2", not only the step
                // number.
                binding.tvFailTip2.text = resources.getString(R.string.D0).replace("3", "2")
            }

            // Codes 312 and 316 show identical texts and button label. Any other code keeps the
            // layout texts and the setStepTitle link.
            312->{
                binding.tvFailTip1.text = resources.getString(R.string.o)
                binding.tvFailTip2.text = resources.getString(R.string.p)
                binding.btnReconnect.text = resources.getString(R.string.n)
            }

            316->{
                binding.tvFailTip1.text = resources.getString(R.string.o)
                binding.tvFailTip2.text = resources.getString(R.string.p)
                binding.btnReconnect.text = resources.getString(R.string.n)
            }
        }
    }
}
