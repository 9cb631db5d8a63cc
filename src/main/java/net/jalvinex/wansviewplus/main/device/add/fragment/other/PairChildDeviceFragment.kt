package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.databinding.FragmentPairChildDeviceBinding
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Pairing step for a child device. It shows the child guide at most once per guide state and
 * publishes two or three tip texts to the view model.
 */
class PairChildDeviceFragment : NavBaseFragment() {

    lateinit var binding: FragmentPairChildDeviceBinding

    /**
     * This only warns while the box is unchecked. When it is checked, a click does nothing more
     * here.
     */
    fun onNextClicked(view: View) {
        if (!binding.confirmCheckBox.isChecked) {
            ToastUtil.showShortToast(R.string.confirm_check_tip)
        }
    }

    fun updateButtonBackground(button: CompoundButton, isChecked: Boolean) {
        binding.nextButton.setBackground(
            ContextCompat.getDrawable(
                requireContext(), if (isChecked) R.drawable.button_enabled_bg else R.drawable.button_disabled_bg
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPairChildDeviceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.optionalView.visibility = View.VISIBLE
        // The button keeps the disabled look until the check box listener reports a change.
        binding.nextButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_disabled_bg)
        binding.confirmCheckBox.setOnCheckedChangeListener { button, isChecked ->
            updateButtonBackground(button, isChecked)
        }
        binding.nextButton.setOnClickListener {
            onNextClicked(it)
        }
        if (viewModel.guideState().isChildGuidePending()) {
            // The guide is marked as shown before loading, so it is not shown again even if a
            // branch below throws.
            viewModel.guideState().markChildGuideShown()
            if (viewModel.isPrimaryMode()) {
                val context = context
                if (context != null && context.assets != null) {
                    throw NullPointerException()
                }
                ImageLoader.getInstance().load(
                    this,
                    null,
                    binding.guideImage
                )
            } else if (viewModel.isSecondaryMode()) {
                throw NullPointerException()
            }
        }

        // isShown is true only when the view and all its ancestors are visible. The list therefore
        // holds the third tip only when it is actually on screen.
        if (binding.thirdTip.isShown) {
            viewModel.setTipTexts(
                listOf(
                    binding.firstTip.text.toString(),
                    binding.secondTip.text.toString(),
                    binding.thirdTip.text.toString()
                )
            )
        } else {
            viewModel.setTipTexts(
                listOf(
                    binding.firstTip.text.toString(), binding.secondTip.text.toString()
                )
            )
        }
    }
}
