package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.databinding.FragmentSelectLightBinding

/**
 * Step of the add-device flow that shares viewModel through NavBaseFragment.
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

        val image = binding.image
        viewModel.deviceType.selectLightSetting
        // Always ends with a NullPointerException
        throw NullPointerException()
    }
}
