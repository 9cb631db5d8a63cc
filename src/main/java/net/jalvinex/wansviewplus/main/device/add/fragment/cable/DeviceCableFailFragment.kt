/*
 * Shows the screen for a failed cable setup, with a guide image chosen from the view model's
 * device info and two buttons, one opening diagnostics and one navigating to retry. When a FAQ URL
 * is configured, the help line gets a clickable part that opens FAQActivity, and otherwise that
 * line is hidden.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableFailBinding
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.main.mine.FAQActivity
import android.content.Intent
import android.text.TextUtils
import net.jalvinex.wansviewplus.util.SpanUtil

/**
 * @Description Cable/Fail
 */
class DeviceCableFailFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceCableFailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceCableFailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both a null and an empty faqUrl take the else branch.
        if (!TextUtils.isEmpty(ApiConfig.faqUrl)) {
            val helpText = "3.${getString(R.string.A1)}"
            with(binding.tvHelp) {
                // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod, so
                // the link would be inert without this line.
                movementMethod = LinkMovementMethod.getInstance()
                // If the fragment has no context, run is skipped and the text is set to null.
                text = this@DeviceCableFailFragment.context?.run {
                    SpanUtil.buildClickableSpan(helpText, getString(R.string.B1), ContextCompat.getColor(this, R.color.m),
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (widget is TextView) {
                                    // A transparent highlight stops the TextView from painting a
                                    // pressed background behind the tapped span.
                                    widget.highlightColor = Color.TRANSPARENT
                                }
                                // The span opens FAQActivity. faqUrl is only checked above to
                                // decide whether the help line is shown.
                                startActivity(Intent(requireContext(), FAQActivity::class.java))
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // The span is drawn in the paint's link colour with its underline
                                // removed.
                                ds.color = ds.linkColor
                                ds.isUnderlineText = false
                            }
                        })
                }
            }
        } else {
            // Without a help page, the help line is removed from the layout.
            binding.tvHelp.visibility = View.GONE
        }
        binding.ivGuide.setImageResource(viewModel.addDeviceInfo().cableFailImage())
        binding.btnDiagnose.setOnClickListener { onDiagnoseClick(it) }
        binding.btnRetry.setOnClickListener { onFailRetryClick(it) }
    }

    private fun onDiagnoseClick(v: View) {
        DiagnosedActivity.start(context, 4)
    }

    private fun onFailRetryClick(v: View) {
        // The NavController is found from the clicked view rather than from the fragment.
        v.findNavController().navigate(R.id.n)
    }
}
