/*
 * Drives the pairing guide screen for a base station. The next button's background follows a
 * confirmation checkbox, and tapping next while the box is unchecked shows a reminder toast. When
 * the view is created, it shows the choice row and the base station guide picture, and it sends no
 * explanation list to the view model.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.databinding.FragmentPairMasterDeviceBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class PairMasterDeviceFragment : NavBaseFragment() {

    lateinit var binding: FragmentPairMasterDeviceBinding

    /**
     * Reacts only when cbCheck is unchecked, showing the confirm-check toast; the checkbox state
     * is read at click time and not cached.
     */
    fun onNextClicked(view: View) {
        if (!binding.cbCheck.isChecked) {
            ToastUtil.showShortToast(R.string.confirm_check_tip)
        }
    }

    fun updateButtonBackground(button: CompoundButton, isChecked: Boolean) {
        binding.btnNext.setBackground(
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
        binding.llChoose.visibility = View.VISIBLE
        // Set before the listener is attached, because the listener fires only on later checkbox
        // changes, so this fixes the starting look.
        binding.btnNext.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_disabled_bg)
        binding.cbCheck.setOnCheckedChangeListener { button, isChecked ->
            updateButtonBackground(button, isChecked)
        }
        binding.btnNext.setOnClickListener {
            onNextClicked(it)
        }
        // No per-model pairing picture is known for the base station, so the plain guide art stands in.
        binding.ivCamera.setImageResource(R.drawable.pair_guide_master)
    }
}
