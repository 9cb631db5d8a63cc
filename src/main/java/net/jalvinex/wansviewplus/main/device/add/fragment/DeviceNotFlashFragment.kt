/*
 * Fills in the troubleshooting tips that the add-device flow shows when the device light does not
 * flash. onViewCreated sets the picture, then picks texts for three tip views in two passes. The
 * first pass is a build check that may hide the support tip; the second is a switch on the view
 * model's deviceType that rewrites the title, hides or shows the second tip and numbers the
 * support tip. setStepText, setupNavigateLink and setSupportTip each write one tip view, so a
 * later call overrides an earlier one. At the end the texts of the tips still shown are passed
 * back to the view model.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotFlashBinding
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import java.util.Locale

/**
 * Shows the steps to take when the device light is not flashing.
 */
class DeviceNotFlashFragment : NavBaseFragment() {

    /**
     * Set in onCreateView and never cleared; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeviceNotFlashBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root is not attached here; the fragment manager adds
        // the returned view itself.
        binding = FragmentDeviceNotFlashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type's picture of the legacy not-flashing screen, in every mode (no type has
        // separate pictures of the light on and off).
        binding.ivImage.setImageResource(viewModel.addDeviceInfo().notFlashImage())

        // Outside the main brand's build the support tip stays hidden. Otherwise the title gets
        // the default step, the hint is hidden and the support tip is numbered "2".
        if (!ApiConfig.isMainBuild()) {
            // setSupportTip only sets text and never calls visible(), so in these builds tvTips3
            // stays gone even for types whose case below calls it.
            binding.tvTips3.gone()
        } else {
            setStepText(R.string.not_flash_step_default)
            binding.tvTips2.gone()
            setSupportTip()
        }

        // This runs after the build check, so it overrides the title set there. The texts depend
        // on the add type: the newer types (300 and up) have their own light guides; types not
        // listed here keep the default step text.
        if (viewModel.deviceType >= 300) {
            // Sets the numbered default title before the switch, so a case that assigns
            // tvTips1.text directly replaces it with a string that does not go through the "1."
            // numbering.
            setStepText(R.string.not_flash_step_default)
            // Texts depend on the add type
            when (viewModel.deviceType) {
                333, 314, 323, 324, 325, 406, 552, 553 -> {
                    binding.tvTips1.text = resources.getString(R.string.not_flash_title_333)
                    binding.tvTips2.gone()
                    setSupportTip("2")
                }
                601, 328 -> {
                    // The title is the format string filled with the reason text, and tvTips2
                    // becomes a clickable back link, so the support tip becomes step 3.
                    binding.tvTips1.text=String.format(getString(R.string.not_flash_title_format),getString(R.string.not_flash_reason_328))
                    setupNavigateLink()
                    setSupportTip("3")
                }
                306, 307, 308 -> {
                    setStepText(R.string.not_flash_step_306)
                    binding.tvTips2.gone()
                    setSupportTip("2")
                }
                313 -> {
                    setStepText(R.string.not_flash_step_313)
                    binding.tvTips2.gone()
                    setSupportTip("2")
                }
                310 -> {
                    binding.tvTips1.text = resources.getString(R.string.not_flash_title_310)
                    binding.tvTips2.gone()
                    setSupportTip("2")
                }
                604, 334, 602, 319, 320, 321, 403, 404, 405, 551 -> {
                    setStepText(R.string.not_flash_step_604)
                    binding.tvTips2.gone()
                    setSupportTip("2")
                }
                316, 311, 312 -> {
                    // The device name is lowercased with the default locale before it fills the
                    // format. Unlike setupNavigateLink, tvTips2 here gets the plain hint with no
                    // clickable span. Both views are made visible explicitly because the build
                    // check above may have hidden tvTips2.
                    binding.tvTips1.text = String.format(getString(R.string.not_flash_title_format), getString(R.string.power_device_type_316).lowercase(Locale.getDefault()))
                    binding.tvTips2.text = resources.getString(R.string.not_flash_back_hint)
                    binding.tvTips1.visible()
                    binding.tvTips2.visible()
                    setSupportTip("3")
                }
            }
        } else if (viewModel.deviceType >= 100) {
            // Covers types 100 to 299. Types in this range that are not listed keep whatever the
            // build check set.
            when (viewModel.deviceType) {
                104 -> {
                    binding.tvTips1.text=String.format(getString(R.string.not_flash_title_format),getString(R.string.not_flash_reason_104))
                    setupNavigateLink()
                    setSupportTip("3")
                }
                // Type 106 changes the title only while Wi-Fi is not connected; otherwise the
                // title from the build check, or from the layout, stays.
                106 -> if (viewModel.isWifiConnected().not()) {
                    setStepText(R.string.not_flash_step_106)
                }
                101 -> {
                    setStepText(R.string.not_flash_step_101)
                    binding.tvTips2.visible()
                    // The second tip is numbered by hand, giving "2." followed by the default step
                    // text.
                    binding.tvTips2.text=String.format("2.%s",resources.getString(R.string.not_flash_step_default))
                }
                102 -> {
                    binding.tvTips1.text=String.format(getString(R.string.not_flash_title_format),getString(R.string.not_flash_reason_102).lowercase(Locale.getDefault()))
                    setupNavigateLink()
                    setSupportTip("3")
                }
                4 -> {
                    setStepText(R.string.not_flash_step_306)
                }
            }
        } else if (viewModel.deviceType == 4) {
            setStepText(R.string.not_flash_step_306)
        } else if(viewModel.deviceType == 42){
            setStepText(R.string.not_flash_step_306)
        }

        // Collects the texts in tip order 1, 2, 3, taking only views whose isShown is true, so
        // hidden tips are left out of the list.
        var strList :MutableList<String> = mutableListOf()
        if (binding.tvTips1.isShown)
            strList.add(binding.tvTips1.text.toString())
        if (binding.tvTips2.isShown)
            strList.add(binding.tvTips2.text.toString())
        if (binding.tvTips3.isShown)
            strList.add(binding.tvTips3.text.toString())
        viewModel.setExplainList(strList)
    }

    /**
     * Prefixes "1." unless the text already contains a "1" anywhere. For example, "Check the
     * power" becomes "1.Check the power", while "1. Check the power" is left as is. A "1"
     * elsewhere in the text, as in "10 seconds", also counts.
     */
    fun setStepText(@StringRes strId: Int) {
        var str = getString(strId)
        if (str.contains("1")) {
            binding.tvTips1.text = str
        } else {
            binding.tvTips1.text =String.format("1.%s",str)
        }
    }

    /**
     * Shows tvTips2 and turns its link word into a span that pops the navigation back stack one
     * level, returning to the previous step. LinkMovementMethod is needed for the ClickableSpan to
     * receive taps.
     */
    fun setupNavigateLink() {
        binding.tvTips2.visible()
        binding.tvTips2.movementMethod = LinkMovementMethod.getInstance()
        var textStr = resources.getString(R.string.not_flash_back_hint)
        var linkStr = resources.getString(R.string.not_flash_back_link)
        binding.tvTips2.text =
            SpanUtil.buildClickableSpan(
                textStr,
                linkStr,
                ContextCompat.getColor(requireContext(), R.color.link_text),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            // Clears the selection highlight that the TextView draws behind a
                            // tapped span.
                            widget.highlightColor = Color.TRANSPARENT
                        }
                        findNavController().navigateUp()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Draws the link in the paint's link color with no underline.
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                })
    }

    /**
     * Joins the three link parts with "-"; for example, parts "a", "b" and "c" give "a-b-c". That
     * word is placed into the tip format, and the result is prefixed with tip and ".", so tip "3"
     * yields "3." followed by the formatted text. The word is made a clickable span that opens
     * ApiConfig.faqUrl through the view model.
     */
    fun setSupportTip(tip :String = "2"){
        var linkWord=getString(R.string.support_link_part1) + "-" + getString(R.string.support_link_part2) + "-" + getString(R.string.support_link_part3)
        var str = tip+"."+String.format(getString(R.string.support_tip_format),linkWord)
        binding.tvTips3.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips3.text = SpanUtil.buildClickableSpan(
            str,
            linkWord,
            ContextCompat.getColor(requireContext(), R.color.link_text),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        // Clears the selection highlight that the TextView draws behind a tapped
                        // span.
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    // Opens the help pages.
                    viewModel.intoWebView(requireContext(), ApiConfig.faqUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            })
    }
}
