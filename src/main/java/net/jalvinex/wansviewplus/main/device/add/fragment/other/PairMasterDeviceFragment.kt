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
import net.jalvinex.wansviewplus.databinding.FragmentPairMasterDeviceBinding
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * Same pairing step as the child fragment, but keyed on the master guide flag. It publishes no tip
 * texts.
 */
class PairMasterDeviceFragment : NavBaseFragment() {

    lateinit var binding: FragmentPairMasterDeviceBinding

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
        binding = FragmentPairMasterDeviceBinding.inflate(inflater)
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
        if (viewModel.guideState().isMasterGuidePending()) {
            // The guide is marked as shown before loading, so a throw below still leaves it
            // counted as shown.
            viewModel.guideState().markMasterGuideShown()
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
    }
}
