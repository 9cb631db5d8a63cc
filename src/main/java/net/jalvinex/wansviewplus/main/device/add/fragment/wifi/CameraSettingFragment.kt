/*
 * Drives the Wi-Fi pairing guide page of the add-device flow from the shared view model.
 * onViewCreated fills the title, description and guide picture from the pair config and device
 * type, then wires the Next, help, confirm and skip controls. Next branches on the pairing kind:
 * fast Wi-Fi pairing goes through a camera-permission request, other Wi-Fi pairing observes
 * connectState and refreshes devices, and sub-device pairing checks the devices already listed for
 * the master. onResume reloads the list that the sub-device branch filters, and the final texts go
 * to the view model through setTitles.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import androidx.appcompat.app.AlertDialog
import unnamed.DeviceUtils
import unnamed.DeviceUtils2
import net.jalvinex.wansviewplus.util.ImageLoader
import net.jalvinex.wansviewplus.databinding.FragmentCameraSettingBinding
import unnamed.PermissionUtils
import net.jalvinex.wansviewplus.util.SpanUtil
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.util.gone

class CameraSettingFragment : NavBaseFragment() {
    private lateinit var binding: FragmentCameraSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraSettingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The explanation dialog appears before the system prompt only when the camera permission is
     * missing and both DeviceUtils2.isSupported() and DeviceUtils.isOnline() hold. In every other
     * case, including a permission already held, the code goes straight to
     * requestCameraPermission. The negative button only closes the dialog.
     */
    private fun showCameraPermissionDialog() {
        val context = requireContext()
        val needsRequest = !PermissionUtils.hasPermission(context, Manifest.permission.CAMERA) &&
            (DeviceUtils2.isSupported() && DeviceUtils.isOnline())
        if (needsRequest) {
            AlertDialog.Builder(context)
                .setTitle("申请打开摄像机")
                .setMessage("为了方便你快速扫码配网，请允许摄像权限的申请")
                .setPositiveButton(R.string.K6) { _, _ -> requestCameraPermission() }
                .setNegativeButton(R.string.z6, null)
                .show()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * Works only under AddDeviceNavigationActivity; under any other host nothing happens, so
     * neither navigation nor the toast follows. A denial shows the same toast whether or not it is
     * permanent.
     */
    private fun requestCameraPermission() {
        val activity = activity
        if (activity is AddDeviceNavigationActivity) {
            activity.requestPermission(arrayOf(Manifest.permission.CAMERA), object : PermissionBaseActivity.PermissionCallback {
                override fun onGranted() {
                    findNavController().navigate(R.id.r)
                }

                override fun onDenied(permanently: Boolean) {
                    Toast.makeText(getActivity(), R.string.fc, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // For sub-device pairing the list is emptied and reloaded on each resume, so the master-id
        // filter in the Next handler sees fresh devices.
        val viewModel = viewModel
        if (viewModel.isSubDevicePair()) {
            viewModel.deviceList.clear()
            viewModel.loadDevices()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an uninitialized view model gets the wifi type, so a type chosen earlier in the
        // flow is kept.
        if (!viewModel.isInitialized) {
            viewModel.setPairType("wifi")
        }

        binding.layoutConfirm.visibility = View.GONE
        val step = viewModel.pairConfig.step
        var title = getString(R.string.Q)
        var desc = getString(R.string.Z)
        // A resource id of 0 means the step defines no text, so the defaults from Q and Z stay.
        if (step.titleRes != 0) {
            title = getString(step.titleRes)
        }
        if (step.descRes != 0) {
            desc = getString(step.descRes)
        }

        binding.tvTitle.text = title
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        val color = ContextCompat.getColor(requireContext(), R.color.N)
        // Colors the part of desc that matches O1, and LinkMovementMethod lets clickable spans
        // respond to taps. The step-guide branch below replaces desc with a plain string, which
        // drops this span.
        binding.tvDesc.text = SpanUtil.buildColorSpan(desc, resources.getString(R.string.O1), color)
        if (viewModel.isConfirmRequired()) {
            binding.layoutConfirm.visibility = View.VISIBLE
            binding.btnNext.setText(R.string.I6)
            binding.btnNext.background = ContextCompat.getDrawable(requireContext(), R.drawable.d9)
        } else {
            binding.layoutConfirm.visibility = View.GONE
        }

        if (viewModel.isApngGuideType()) {
            // Reads the whole asset into memory and hands the bytes to ImageLoader; without a
            // context, the stream and the bytes are null.
            val stream = context?.assets?.open("apng/${viewModel.pairConfig.step.apngName}.png")
            ImageLoader.getInstance().load(this, stream?.readBytes(), binding.ivGuide)
            stream?.close()
        } else if (viewModel.isStepGuideType()) {
            // An empty apngName picks a still image: the alt image first, then the standard one,
            // else the fallback. A non-empty name loads the animated asset instead.
            if (TextUtils.isEmpty(step.apngName)) {
                if (viewModel.isAltImageType()) {
                    binding.ivGuide.setImageResource(step.altImageRes)
                } else if (viewModel.isStandardImageType()) {
                    binding.ivGuide.setImageResource(step.imageRes)
                } else {
                    binding.ivGuide.setImageResource(step.fallbackImageRes)
                }
            } else {
                val stream = context?.assets?.open("apng/${step.apngName}.png")
                ImageLoader.getInstance().load(this, stream?.readBytes(), binding.ivGuide)
                stream?.close()
            }

            // These strings overwrite the step texts set above; alt-text types then get g2 and h2,
            // and device types 102 and 104 get g2 and H1.
            binding.tvTitle.setText(R.string.S)
            binding.tvDesc.setText(R.string.P)

            if (viewModel.isAltTextType()) {
                binding.tvTitle.setText(R.string.g2)
                binding.tvDesc.setText(R.string.h2)
            } else if (viewModel.deviceType == 102 || viewModel.deviceType == 104) {
                binding.tvTitle.setText(R.string.g2)
                binding.tvDesc.setText(R.string.H1)
            }
        } else {
            // Other guide types keep the step texts, except that device types 4 and 42 get their
            // own titles, and they always show the fallback image.
            if (viewModel.deviceType == 4) {
                binding.tvTitle.setText(R.string.P)
            } else if (viewModel.deviceType == 42) {
                binding.tvTitle.setText(R.string.R)
            }
            binding.ivGuide.setImageResource(viewModel.pairConfig.step.fallbackImageRes)
        }

        binding.btnNext.setOnClickListener {
            // The checks run in order, so an unchecked confirm box blocks every path: with
            // confirmation required and the box unchecked, even fast Wi-Fi pairing only shows the
            // toast.
            if ((viewModel.isConfirmRequired()) && !binding.cbConfirm.isChecked) {
                ToastUtil.showShortToast(R.string.r1)
            } else if (viewModel.isWifiPair()) {
                if (TextUtils.equals(viewModel.getPairMode(), "fast")) {
                    showCameraPermissionDialog()
                } else {
                    startWifiPairing()
                }
            } else if (viewModel.isSubDevicePair()) {
                if (viewModel.masterId.isNotEmpty()) {
                    // Devices already found for the same master device
                    val shareDevices = viewModel.deviceList.filter {
                        it.masterId == viewModel.masterId
                    }
                    // A master that already has devices listed skips the Wi-Fi request; otherwise
                    // navigation waits for the requestWifi callback.
                    if (shareDevices.isNotEmpty()) {
                        findNavController().navigate(R.id.s)
                    } else {
                        viewModel.requestWifi(requireContext(), true) {
                            findNavController().navigate(R.id.v)
                        }
                    }
                } else {
                    findNavController().navigate(R.id.t)
                }
            } else {
                findNavController().navigate(R.id.w)
            }
        }

        binding.tvHelp.setOnClickListener {
            it.findNavController().navigate(R.id.u)
        }

        // Keeps the Next background in step with the box, X8 when checked and d9 otherwise, which
        // matches the d9 set when confirmation is required.
        binding.cbConfirm.setOnCheckedChangeListener { _, checked ->
            binding.btnNext.background = when {
                checked -> context?.let { ContextCompat.getDrawable(it, R.drawable.X8) }
                else -> context?.let { ContextCompat.getDrawable(it, R.drawable.d9) }
            }
        }

        if (!viewModel.shouldShowSkip()) {
            binding.layoutSkip.gone()
        }

        binding.layoutSkip.setOnClickListener {
            findNavController().navigate(R.id.q)
        }

        // Runs last, so the collected texts are the final ones after every override; the tip is
        // added only while tvTip is shown.
        val titles = if (binding.tvTip.isShown) {
            listOf(binding.tvTitle.text.toString(), binding.tvDesc.text.toString(), binding.tvTip.text.toString())
        } else {
            listOf(binding.tvTitle.text.toString(), binding.tvDesc.text.toString())
        }
        viewModel.setTitles(titles)
    }

    fun startWifiPairing() {
        // Register the result observer only once
        if (!viewModel.connectState.hasActiveObservers()) {
            // Without the guard, each tap of Next would add another observer. Because the observer
            // is bound to viewLifecycleOwner, it goes away with the view, and any non-null SSID
            // moves the flow on.
            viewModel.connectState.observe(viewLifecycleOwner, Observer { ssid ->
                if (ssid != null) {
                    findNavController().navigate(R.id.v)
                }
            })
        }

        val context = this.context
        // When the fragment has no context, the refresh is skipped.
        if (context != null) {
            viewModel.refreshDevices(context)
        }
    }

}
