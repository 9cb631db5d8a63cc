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

        // No model has a chime page of its own in the tree: the plain guide art stands for its
        // picture, and the layout's texts stay.
        binding.ivGuide.setImageResource(R.drawable.pair_guide_placeholder)
        if (viewModel.shouldFinishOnNext()) {
            binding.btnNext.text = getString(R.string.T0)
        }

        binding.btnNext.setOnClickListener {
            // A bound device only rings its chime, so Next closes the flow.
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
        viewModel.setExplainList(listOf(binding.tvTitle.text.toString(), binding.tvDesc.text.toString()))
    }
}
