package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableConfirmBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone

class DeviceCableConfirmFragment : NavBaseFragment() {
    private lateinit var binding: FragmentDeviceCableConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceCableConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The flow is set first, before any other view-model lookups on this screen.
        viewModel.setFlow("cable")

        val guide = viewModel.guideConfig.cableGuide

        var titleText = getString(R.string.L)
        var descText = getString(R.string.Q)

        // A resource id of 0 means the guide sets no text of its own, so the default strings above
        // stay in use.
        if (guide.titleRes != 0) {
            titleText = getString(guide.titleRes)
        }
        if (guide.descRes != 0) {
            descText = getString(guide.descRes)
        }
        binding.titleText.text = titleText
        binding.subtitleText.text = descText

        // 复选框
        val checkRequired = viewModel.isCheckRequired()
        if (checkRequired) {
            binding.checkRow.isVisible = true
            binding.nextButton.setText(R.string.I6)
            // The button starts with the same drawable setBackgroundByChecked uses for an
            // unchecked box.
            binding.nextButton.background = context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
        } else {
            binding.checkRow.isVisible = false
        }

        // 展示图片
        if (viewModel.isApngEnabled()) {
            var img = context?.assets?.open("apng/${guide.imageName}.png")
            ImageLoader.getInstance().load(this, img?.readBytes(), binding.guideImage)
            img?.close()
        } else {
            // Without an asset name the resource is chosen in order: imageRes if only a resource
            // is used, then altImageRes, else defaultImageRes.
            if (TextUtils.isEmpty(guide.imageName)) {
                if (viewModel.hasImageResOnly()) {
                    binding.guideImage.setImageResource(guide.imageRes)
                } else {
                    if (viewModel.isAltImage()) {
                        binding.guideImage.setImageResource(guide.altImageRes)
                    } else {
                        binding.guideImage.setImageResource(guide.defaultImageRes)
                    }
                }
            } else {
                var img = context?.assets?.open("apng/${guide.imageName}.png")
                ImageLoader.getInstance().load(this, img?.readBytes(), binding.guideImage)
                img?.close()
            }
            // Step types 4 and 42 replace the guide subtitle, but only on this non-APNG path.
            if (viewModel.getStepType() == 4
                || viewModel.getStepType() == 42) {
                binding.subtitleText.setText(R.string.P)
            }
        }

        binding.nextButton.setOnClickListener { onNextClick(it) }

        binding.cancelButton.setOnClickListener { onBackClick(it) }

        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            setBackgroundByChecked(buttonView, isChecked)
        }

        if (!viewModel.isLinkVisible()) {
            binding.linkLayout.gone()
        }
        binding.linkLayout.setOnClickListener { onHelpClick(it) }

        // Reads the labels only after every text override above, so this must stay last. extraText
        // counts only while it and all its ancestors are visible.
        val selectedSteps = if (binding.extraText.isShown) {
            listOf(binding.titleText.text.toString(), binding.subtitleText.text.toString(), binding.extraText.text.toString())
        } else {
            listOf(binding.titleText.text.toString(), binding.subtitleText.text.toString())
        }
        viewModel.setSelectedSteps(selectedSteps)
    }

    private fun onBackClick(it: View) {
        it.findNavController().navigate(R.id.l)
    }

    private fun onNextClick(it: View) {
        // When the check is required, Next navigates only with the box ticked. Otherwise it shows
        // a toast and stays here.
        if (viewModel.isCheckRequired()) {
            if (binding.agreeCheckBox.isChecked) {
                it.findNavController().navigate(R.id.j)
            } else {
                ToastUtil.showShortToast(R.string.r1)
            }
        } else {
            it.findNavController().navigate(R.id.j)
        }
    }


    private fun onHelpClick(it: View) {
        findNavController().navigate(R.id.k)
    }

    private fun setBackgroundByChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        val drawable = if (isChecked) {
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.X8
                )
            }
        } else {
            context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.d9
                )
            }
        }
        binding.nextButton.background = drawable
    }

}
