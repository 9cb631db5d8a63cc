package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.databinding.FragmentSelectLightBinding

/**
 * Step of the add-device flow where the user picks the two-LED or single-LED model (as the legacy
 * light selection screen).
 */
class SelectLightFragment : NavBaseFragment() {
    lateinit var binding: FragmentSelectLightBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root's layout params are not resolved against a
        // parent.
        binding = FragmentSelectLightBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Type 42 shows the W9 pictures; every other type shows the W pictures.
        if (viewModel.deviceType == 42) {
            binding.ivTowLed.setImageResource(R.mipmap.ic_pair_led_two_w9)
            binding.ivSingleLed.setImageResource(R.mipmap.ic_pair_led_single_w9)
        } else {
            binding.ivTowLed.setImageResource(R.mipmap.ic_pair_led_two_w)
            binding.ivSingleLed.setImageResource(R.mipmap.ic_pair_led_single_w)
        }
        // The choice is kept on the model (isDoubleLight / isSingleLight) and the step that asked
        // for it is shown again.
        binding.btnDoubleSelect.setOnClickListener {
            viewModel.selectLight = "double"
            findNavController().navigateUp()
        }
        binding.btnSingleSelect.setOnClickListener {
            viewModel.selectLight = "single"
            findNavController().navigateUp()
        }
    }
}
