/*
 * Shows the camera-pair guide page of the add-device flow: onCreateView inflates the binding, and
 * onViewCreated then sets the device image on it.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.databinding.FragmentCameraPairBinding

class CameraPairFragment : NavBaseFragment() {
    private lateinit var binding: FragmentCameraPairBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container; binding must be set here because onViewCreated reads it.
        binding = FragmentCameraPairBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val guideImage: ImageView = binding.ivDeviceImage
        // No model has a camera-pair guide of its own in the tree: the plain guide art stands for it.
        guideImage.setImageResource(R.drawable.pair_guide_placeholder)
    }
}
