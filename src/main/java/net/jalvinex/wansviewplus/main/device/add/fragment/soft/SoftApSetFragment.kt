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
import net.jalvinex.wansviewplus.databinding.FragmentSoftApSetBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone

/**
 * Shows the instructions for the current pairing step, with text and image chosen by mode. Next
 * waits for an SSID before navigating.
 */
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

        // Pair mode is set before the step state is read below.
        viewModel.setPairMode("soft")

        // A resource id of 0 means the step has no text of its own, so Q and Z are used.
        val step = viewModel.stepState.currentStep
        var titleText = getString(R.string.Q)
        var subtitleText = getString(R.string.Z)
        if (step.title != 0) {
            titleText = getString(step.title)
        }
        if (step.subtitle != 0) {
            subtitleText = getString(step.subtitle)
        }
        binding.titleText.setText(titleText)
        binding.subtitleText.setText(subtitleText)
        // Next starts with the d9 background here, and the checkbox listener switches it to X8
        // once checked.
        if (viewModel.needsCheckbox()) {
            binding.checkboxLayout.visibility = View.VISIBLE
            binding.nextButton.setText(R.string.I6)
            binding.nextButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
        } else {
            binding.checkboxLayout.visibility = View.GONE
        }
        // APNG mode takes precedence, then special mode, and otherwise the plain step image.
        if (viewModel.isApngMode()) {
            // The whole asset is read into bytes before loading. With no context, null is passed
            // to the loader.
            val inputStream: InputStream? = context?.assets?.open("apng/${step.apngName}.png")
            ImageLoader.getInstance().load(
                this, if (inputStream != null) inputStream.readBytes() else null,
                binding.stepImage
            )
            inputStream?.close()
        } else if (viewModel.isSpecialMode()) {
            binding.titleText.setText(R.string.S)
            binding.subtitleText.setText(R.string.P)
            if (viewModel.isAltHelpMode()) {
                binding.titleText.setText(R.string.g2)
                binding.subtitleText.setText(R.string.h2)
            } else if (viewModel.mode == 102 || viewModel.mode == 104) {
                binding.titleText.setText(R.string.O)
                binding.subtitleText.setText(R.string.H1)
            }
            // An empty apngName falls back to static images in this order: custom, then alt, then
            // default.
            if (TextUtils.isEmpty(step.apngName)) {
                if (viewModel.hasCustomImage()) {
                    binding.stepImage.setImageResource(step.customImageRes)
                } else if (viewModel.usesAltImage()) {
                    binding.stepImage.setImageResource(step.altImageRes)
                } else {
                    binding.stepImage.setImageResource(step.imageRes)
                }
            } else {
                val inputStream: InputStream? = context?.assets?.open("apng/${step.apngName}.png")
                ImageLoader.getInstance().load(
                    this, if (inputStream != null) inputStream.readBytes() else null,
                    binding.stepImage
                )
                inputStream?.close()
            }
        } else {
            binding.stepImage.setImageResource(step.imageRes)
            if (viewModel.mode == 4) {
                binding.subtitleText.setText(R.string.y2)
            } else if (viewModel.mode == 42) {
                binding.subtitleText.setText(R.string.y2)
            }
        }
        bindClickListeners()
        // The tip text is passed on only while it is shown.
        if (binding.tipText.isShown) {
            viewModel.setInputs(
                listOf(
                    binding.titleText.text.toString(),
                    binding.subtitleText.text.toString(),
                    binding.tipText.text.toString()
                )
            )
        } else {
            viewModel.setInputs(
                listOf(
                    binding.titleText.text.toString(),
                    binding.subtitleText.text.toString()
                )
            )
        }
    }

    private fun bindClickListeners() {
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.nextButton.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.X8) }
            } else {
                binding.nextButton.background =
                    context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
            }
        }

        binding.nextButton.setOnClickListener {
            if (viewModel.needsCheckbox()) {
                if (!binding.checkbox.isChecked) {
                    ToastUtil.showShortToast(R.string.r1)
                    return@setOnClickListener
                }
            }
            // Cleared first, because observe replays the current value and a stale SSID would
            // otherwise navigate at once.
            viewModel.ssidLiveData.value = ""
            observeSsid()
        }

        binding.helpButton.setOnClickListener { v: View ->
            v.findNavController().navigate(R.id.v0)
        }

        // The link is hidden but its click listener is still set.
        if (!viewModel.isStepShown()) {
            binding.linkLayout.gone()
        }

        binding.linkLayout.setOnClickListener {
            findNavController().navigate(R.id.u0)
        }
    }

    private fun observeSsid() {
        // Move on once a non-empty SSID arrives, then stop observing
        viewModel.ssidLiveData.observe(viewLifecycleOwner, Observer { ssid: String? ->
            if (!TextUtils.isEmpty(ssid)) {
                val currentDestination = findNavController().currentDestination
                // Navigates only from R.id.ar, so an SSID arriving after leaving this screen does
                // not fire the action elsewhere.
                if (currentDestination != null && currentDestination.id == R.id.ar) {
                    findNavController().navigate(R.id.w0)
                }
                // This drops every observer tied to viewLifecycleOwner, including ones added by
                // earlier clicks.
                if (viewModel.ssidLiveData.hasObservers()) {
                    viewModel.ssidLiveData.removeObservers(
                        viewLifecycleOwner
                    )
                }
            }
        })
        // Loading starts after the observer is attached, so a value set during loading is not
        // missed.
        context?.let { viewModel.loadOptions(it) }
    }
}
