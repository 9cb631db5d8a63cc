/*
 * Shows the step that puts a device into hotspot pairing mode, then waits for the device's hotspot
 * SSID before moving on. onViewCreated first switches the shared view model to "soft" pairing. It
 * then fills the title, hint and image from the guide step, with fixed texts for some device
 * types, and records the visible texts as the explain list. When a confirmation check is required,
 * the main button proceeds only while the checkbox is ticked, and the button's background follows
 * the checkbox. Pressing the button clears the SSID LiveData, starts observing it and asks the
 * view model to load the hotspot SSID; the first non-empty value navigates onward and removes the
 * observer.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import java.io.InputStream
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.util.loadApng
import net.jalvinex.wansviewplus.databinding.FragmentSoftApSetBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone

class SoftApSetFragment : NavBaseFragment() {

    private lateinit var binding: FragmentSoftApSetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoftApSetBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pair mode is set before the step guide is read below.
        viewModel.setConfigType("soft")

        // Title and hint start from fixed strings. Each is replaced only when the step's resource
        // is non-zero, since 0 is never a valid resource id and means "not set".
        val step = viewModel.addDeviceInfo().softGuide()
        var titleText = getString(R.string.Q)
        var subtitleText = getString(R.string.Z)
        if (step.titleRes() != 0) {
            titleText = getString(step.titleRes())
        }
        if (step.explainRes() != 0) {
            subtitleText = getString(step.explainRes())
        }
        binding.tvTitle.setText(titleText)
        binding.tvTips.setText(subtitleText)
        // The button starts with the background that the checkbox listener uses when unticked.
        if (viewModel.isCheckRequired()) {
            binding.llChoose.visibility = View.VISIBLE
            binding.btnFlash.setText(R.string.I6)
            binding.btnFlash.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
        } else {
            binding.llChoose.visibility = View.GONE
        }
        // An animated guide takes precedence, then the newer (three-digit) add types, and
        // otherwise the plain step image.
        if (step.apngName().isNotEmpty()) {
            // The asset must exist, because AssetManager.open throws for a missing file and
            // nothing here catches it. With no context, null bytes go to the loader. The stream is
            // read fully before it is closed.
            val inputStream: InputStream? = context?.assets?.open("apng/${step.apngName()}.png")
            ImageLoader.getInstance().loadApng(
                this, if (inputStream != null) inputStream.readBytes() else null,
                binding.ivDeviceImage
            )
            inputStream?.close()
        } else if (viewModel.deviceType >= 100) {
            binding.tvTitle.setText(R.string.S)
            binding.tvTips.setText(R.string.P)
            if (viewModel.isDoorbell()) {
                binding.tvTitle.setText(R.string.g2)
                binding.tvTips.setText(R.string.h2)
            } else if (viewModel.deviceType == 102 || viewModel.deviceType == 104) {
                binding.tvTitle.setText(R.string.O)
                binding.tvTips.setText(R.string.H1)
            }
            binding.ivDeviceImage.setImageResource(step.imageRes())
        } else {
            binding.ivDeviceImage.setImageResource(step.imageRes())
            // Types 4 and 42 get the same hint; other types keep the step's texts.
            if (viewModel.deviceType == 4) {
                binding.tvTips.setText(R.string.y2)
            } else if (viewModel.deviceType == 42) {
                binding.tvTips.setText(R.string.y2)
            }
        }
        bindClickListeners()
        // isShown is true only when the view and every ancestor are visible, so the check text
        // joins the explain list only then.
        if (binding.textCheckTips.isShown) {
            viewModel.setExplainList(
                listOf(
                    binding.tvTitle.text.toString(),
                    binding.tvTips.text.toString(),
                    binding.textCheckTips.text.toString()
                )
            )
        } else {
            viewModel.setExplainList(
                listOf(
                    binding.tvTitle.text.toString(),
                    binding.tvTips.text.toString()
                )
            )
        }
    }

    private fun bindClickListeners() {
        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnFlash.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.X8) }
            } else {
                binding.btnFlash.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
            }
        }

        // The checkbox is consulted only when a check is required.
        binding.btnFlash.setOnClickListener {
            if (viewModel.isCheckRequired()) {
                if (!binding.cbCheck.isChecked) {
                    ToastUtil.showShortToast(R.string.r1)
                    return@setOnClickListener
                }
            }
            // A LiveData observer receives the current value when it registers. Clearing first
            // means that value is empty and ignored, not a stale SSID from an earlier attempt.
            viewModel.ssidLiveData.value = ""
            observeSsid()
        }

        binding.llLightGuide.setOnClickListener { v: View ->
            v.findNavController().navigate(R.id.v0)
        }

        // The manual way (joining the hotspot in the system settings) is offered while the
        // device's id, which names its hotspot, is unknown. The link is hidden but its click
        // listener is still set.
        if (viewModel.deviceId.isNotEmpty()) {
            binding.tvNoFlash.gone()
        }

        binding.tvNoFlash.setOnClickListener {
            findNavController().navigate(R.id.u0)
        }
    }

    private fun observeSsid() {
        // Move on once a non-empty SSID arrives, then stop observing
        viewModel.ssidLiveData.observe(viewLifecycleOwner, Observer { ssid: String? ->
            if (!TextUtils.isEmpty(ssid)) {
                // Navigating only from destination ar stops a late or repeated value from firing
                // the action on another screen, where Navigation throws for an action it doesn't
                // know.
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null && currentDestination.id == R.id.ar) {
                    findNavController().navigate(R.id.w0)
                }
                // Each button press adds a new observer, and removeObservers drops all of them for
                // this view lifecycle, so later values don't navigate again.
                if (viewModel.ssidLiveData.hasObservers()) {
                    viewModel.ssidLiveData.removeObservers(
                        viewLifecycleOwner
                    )
                }
            }
        })
        // With no context nothing is loaded, and the observer keeps waiting.
        context?.let { viewModel.loadSoftApSsid(it) }
    }
}
