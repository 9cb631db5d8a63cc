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
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotFlashBinding
import unnamed.DeviceUtils2
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible
import java.util.Locale

/**
 * Shows the steps to take when the device light is not flashing.
 */
class DeviceNotFlashFragment : NavBaseFragment() {

    lateinit var binding: FragmentDeviceNotFlashBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceNotFlashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In SoftAP mode the image shows the light's on or off state, depending on whether Wi-Fi
        // is connected. Outside SoftAP mode the default image is used.
        if (viewModel.isSoftApMode) {
            if (viewModel.isWifiConnected) {
                binding.image.setImageResource(viewModel.deviceType.lightSetting.onImageRes)
            } else {
                binding.image.setImageResource(viewModel.deviceType.lightSetting.offImageRes)
            }
        } else {
            binding.image.setImageResource(viewModel.deviceType.lightSetting.defaultImageRes)
        }

        // On a new version the support tip stays hidden. Otherwise the title gets the default
        // step, the hint is hidden and the support tip is numbered "2".
        if (DeviceUtils2.isNewVersion()) {
            binding.supportTip.gone()
        } else {
            setStepText(R.string.not_flash_step_default)
            binding.hint.gone()
            setSupportTip()
        }

        // This runs after the version check, so it overrides the title set there. Error codes not
        // listed here keep the default step text.
        if (DeviceUtils2.isNeedLight()) {
            setStepText(R.string.not_flash_step_default)
            // Texts depend on the reported error code
            when (viewModel.errorCode) {
                333, 314, 323, 324, 325, 406, 552, 553 -> {
                    binding.title.text = resources.getString(R.string.not_flash_title_333)
                    binding.hint.gone()
                    setSupportTip("2")
                }
                601, 328 -> {
                    binding.title.text=String.format(getString(R.string.not_flash_title_format),getString(R.string.not_flash_reason_328))
                    setupNavigateLink()
                    // The tip is numbered "3" because the back hint above it is shown as step 2.
                    setSupportTip("3")
                }
                306, 307, 308 -> {
                    setStepText(R.string.not_flash_step_306)
                    binding.hint.gone()
                    setSupportTip("2")
                }
                313 -> {
                    setStepText(R.string.not_flash_step_313)
                    binding.hint.gone()
                    setSupportTip("2")
                }
                310 -> {
                    binding.title.text = resources.getString(R.string.not_flash_title_310)
                    binding.hint.gone()
                    setSupportTip("2")
                }
                604, 334, 602, 319, 320, 321, 403, 404, 405, 551 -> {
                    setStepText(R.string.not_flash_step_604)
                    binding.hint.gone()
                    setSupportTip("2")
                }
                316, 311, 312 -> {
                    binding.title.text = resources.getString(R.string.not_flash_title_format)
                    binding.hint.text = resources.getString(R.string.not_flash_back_hint)
                    binding.title.visible()
                    binding.hint.visible()
                    setSupportTip("3")
                }
            }
        } else if (viewModel.isWaitingForUser) {
            when (viewModel.errorCode) {
                104 -> {
                    binding.title.text=String.format(getString(R.string.not_flash_title_format),getString(R.string.not_flash_reason_104))
                    setupNavigateLink()
                    setSupportTip("3")
                }
                // With Wi-Fi connected, code 106 leaves the texts set earlier unchanged.
                106 -> if (viewModel.isWifiConnected.not()) {
                    setStepText(R.string.not_flash_step_106)
                }
                101 -> {
                    setStepText(R.string.not_flash_step_101)
                    binding.hint.visible()
                    // Here the hint becomes the second step, for example "2.<default step>".
                    binding.hint.text=String.format("2.%s",resources.getString(R.string.not_flash_step_default))
                }
                102 -> {
                    binding.title.text=String.format(getString(R.string.not_flash_title_format),getString(R.string.not_flash_reason_102).lowercase(Locale.getDefault()))
                    setupNavigateLink()
                    setSupportTip("3")
                }
                4 -> {
                    setStepText(R.string.not_flash_step_306)
                }
            }
        } else if (viewModel.errorCode == 4) {
            setStepText(R.string.not_flash_step_306)
        } else if(viewModel.errorCode == 42){
            setStepText(R.string.not_flash_step_306)
        }

        // Only visible views are collected, in the order title, hint, support tip.
        var strList :MutableList<String> = mutableListOf()
        if (binding.title.isShown)
            strList.add(binding.title.text.toString())
        if (binding.hint.isShown)
            strList.add(binding.hint.text.toString())
        if (binding.supportTip.isShown)
            strList.add(binding.supportTip.text.toString())
        viewModel.displayTexts=strList
    }

    /**
     * Text that already contains "1" anywhere is used as is. Other text gets a "1." prefix, so
     * "Reset" becomes "1.Reset".
     */
    fun setStepText(@StringRes strId: Int) {
        var str = getString(strId)
        if (str.contains("1")) {
            binding.title.text = str
        } else {
            binding.title.text =String.format("1.%s",str)
        }
    }

    fun setupNavigateLink() {
        binding.hint.visible()
        // Without LinkMovementMethod the ClickableSpan gets no clicks.
        binding.hint.movementMethod = LinkMovementMethod.getInstance()
        var textStr = resources.getString(R.string.not_flash_back_hint)
        var linkStr = resources.getString(R.string.not_flash_back_link)
        binding.hint.text =
            SpanUtil.buildClickableSpan(
                textStr,
                linkStr,
                ContextCompat.getColor(requireContext(), R.color.link_text),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            // A transparent highlight stops the tapped link from staying tinted.
                            widget.highlightColor = Color.TRANSPARENT
                        }
                        findNavController().navigateUp()
                    }

                    // The link keeps the paint's link colour and drops the default underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                })
    }

    /**
     * The result is "<tip>.<formatted tip text>". For example, tip "3" gives "3." followed by the
     * text. The three support-link parts are joined with "-" and used as the clickable word.
     */
    fun setSupportTip(tip :String = "2"){
        var linkWord=getString(R.string.support_link_part1) + "-" + getString(R.string.support_link_part2) + "-" + getString(R.string.support_link_part3)
        var str = tip+"."+String.format(getString(R.string.support_tip_format),linkWord)
        binding.supportTip.movementMethod = LinkMovementMethod.getInstance()
        binding.supportTip.text = SpanUtil.buildClickableSpan(
            str,
            linkWord,
            ContextCompat.getColor(requireContext(), R.color.link_text),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    // Opens the help URL supplied by the view model.
                    SharedMethod.openLink(requireContext(), viewModel.getHelpUrl())
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            })
    }
}
