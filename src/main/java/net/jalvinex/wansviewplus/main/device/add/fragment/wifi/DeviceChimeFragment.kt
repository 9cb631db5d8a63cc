package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.databinding.FragmentDeviceChimeBinding

class DeviceChimeFragment : NavBaseFragment() {
    private lateinit var binding: FragmentDeviceChimeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceChimeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a sub-page, the layout's own image and texts stay.
        if (viewModel.pairConfig.hasSubPage()) {
            binding.ivGuide.setImageResource(viewModel.pairConfig.subPage.imageRes)
            binding.tvTitle.text = getString(viewModel.pairConfig.subPage.titleRes)
            binding.tvDesc.text = getString(viewModel.pairConfig.subPage.descRes)

            if (viewModel.shouldFinishOnNext()) {
                binding.btnNext.text = getString(R.string.T0)
            }
        }

        binding.btnNext.setOnClickListener {
            // This check runs even without a sub-page, so the activity can finish while the button
            // still has its default label.
            if (viewModel.shouldFinishOnNext()) {
                requireActivity().finish()
                return@setOnClickListener
            }
            findNavController().navigate(R.id.F)
        }

        binding.btnSecondary.setOnClickListener {
            findNavController().navigate(R.id.E)
        }

        // Reads the texts after any sub-page values have been applied.
        viewModel.setTitles(listOf(binding.tvTitle.text.toString(), binding.tvDesc.text.toString()))
    }
}
