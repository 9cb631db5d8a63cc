/*
 * Guides the user to join a device's Wi-Fi hotspot through the system settings, then checks that
 * the phone really joined it before moving on. The settings button opens the Wi-Fi settings
 * screen. Coming back from it marks returnedFromWifiList and refreshes a single tips dialog that
 * is built on first use; that dialog's confirm and dismiss callbacks branch on the same flag. The
 * no-device prompt clears the flag instead, so the dialog's confirm then leads either to QR
 * scanning or straight to the next step. submitWifiInput compares the connected SSID with the
 * expected one in the shared view model and may fill it in.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import androidx.appcompat.app.AlertDialog
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.main.device.network.NetworkConnection
import net.jalvinex.wansviewplus.util.PermissionUtils
import net.jalvinex.wansviewplus.databinding.FragmentSoftApManuallyBinding
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.device.add.view.SoftApTipsDialog

class SoftApManuallyFragment : NavBaseFragment() {

    private lateinit var binding: FragmentSoftApManuallyBinding
    private var wifiHintDialog: SoftApTipsDialog? = null
    /**
     * Set true by any return from the settings screen, whatever its result, and false by the
     * no-device prompt. The dialog callbacks read it each time they fire, not when the dialog is
     * built.
     */
    private var returnedFromWifiList = false

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Logger.debug(tag, "从wifi 列表返回了")
            returnedFromWifiList = true
            updateWifiHintDialog()
        }

    private fun openWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        settingsLauncher.launch(intent)
    }

    /**
     * Goes straight on when the camera permission is already held or the pairing capability lacks
     * either AP or QR pairing. Otherwise an explanation dialog appears first: its positive button
     * continues and its negative one just closes it.
     */
    private fun requestCameraPermissionOrScan() {
        if (PermissionUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)
            || !viewModel.getPairCapability().supportsApPair()
            || !viewModel.getPairCapability().supportsQrPair()
        ) {
            navigateToCameraScan()
            return
        }

        AlertDialog.Builder(requireContext())
            .setTitle("申请打开摄像机")
            .setMessage("为了方便你快速扫码配网，请允许摄像权限的申请")
            .setPositiveButton(R.string.K6) { _, _ ->
                navigateToCameraScan()
            }
            .setNegativeButton(R.string.z6, null).show()
    }

    /**
     * Acts only inside AddDeviceNavigationActivity; under any other host activity nothing happens.
     * The scan destination is reached only after the activity reports the camera permission
     * granted, and a denial, permanent or not, only shows a toast.
     */
    private fun navigateToCameraScan() {
        if (activity is AddDeviceNavigationActivity) {
            (activity as AddDeviceNavigationActivity).checkPermissions(
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                object : PermissionBaseActivity.PermissionCallback {
                    override fun onGranted() {
                        findNavController().navigate(R.id.s0)
                    }

                    override fun onDenied(isPermanentlyDenied: Boolean) {
                        Toast.makeText(activity, R.string.fc, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoftApManuallyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hint is formatted with the expected SSID only when one is known; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(viewModel.ssid)) {
            binding.tvTips.text =
                String.format(
                    getString(R.string.c0, viewModel.ssid)
                )
        }

        binding.btnIntoWifiSet.setOnClickListener {
            openWifiSettings()
        }

        binding.tvNoVicePrompt.setOnClickListener {
            returnedFromWifiList = false
            updateWifiHintDialog()
        }
        // Collected after the hint is set, so the explain list carries the final on-screen text.
        viewModel.setExplainList(
            listOf(
                binding.tvTips.text.toString(),
                binding.tvTitle.text.toString()
            )
        )
    }

    /**
     * The dialog is built once and reused. If the fragment has no activity yet, nothing is built,
     * and the safe calls below then show or hide nothing. Each call only switches the hint on or
     * off to match returnedFromWifiList.
     */
    private fun updateWifiHintDialog() {
        if (wifiHintDialog == null) {
            val activity = this.activity ?: return
            wifiHintDialog = SoftApTipsDialog(activity, object : SoftApTipsDialog.Listener {
                // After a return from settings the connection is verified. Without a known SSID
                // the user goes to camera scanning, and with one the flow continues through the
                // activity.
                override fun onConfirm() {
                    if (returnedFromWifiList) {
                        submitWifiInput()
                        return
                    }
                    if (TextUtils.isEmpty(viewModel.ssid)) {
                        requestCameraPermissionOrScan()
                        return
                    }
                    navigateFromActivity(R.id.t0)
                }

                // Dismissing after a return from settings advances without the SSID check that
                // confirm runs.
                override fun onDismiss() {
                    if (returnedFromWifiList) {
                        findNavController().navigate(R.id.t0)
                    }
                }
            })
        }
        if (returnedFromWifiList) {
            wifiHintDialog?.showHint()
        } else {
            wifiHintDialog?.hideHint()
        }
    }

    /**
     * The connection helper is created on first use and kept in the view model. The check passes
     * if the current SSID equals the expected one, or if the name looks like a device hotspot. For
     * example, "XYZ123" is tested by its prefix "XYZ" against the vendor codes, while a
     * three-character name never passes this test.
     */
    private fun submitWifiInput() {
        if (viewModel.networkConnection == null) {
            viewModel.networkConnection = context?.let { NetworkConnection(it) }
        }
        val curConnectWifiName = viewModel.networkConnection?.ssid ?: ""
        val connectedCamera = curConnectWifiName.isNotEmpty() &&
                TextUtils.equals(curConnectWifiName, viewModel.ssid)
        // As on the legacy hotspot screen: a name of at least four characters whose first three
        // are a known vendor code is a device's hotspot.
        val success = curConnectWifiName.length >= 4 &&
                ApiConfig.lanDiscoVendorCodes.contains(curConnectWifiName.substring(0, 3))
        // Continue only once the phone has joined the device's network
        if (!connectedCamera && !success) {
            // The toast names the expected SSID, or a fixed placeholder when none is known.
            ToastUtil.showShortToast(
                String.format(
                    resources.getString(R.string.w0),
                    if (TextUtils.isEmpty(viewModel.ssid)) "AJCXXX" else viewModel.ssid
                )
            )
            return
        }
        // When no SSID was expected, the joined hotspot's name becomes the expected one, so later
        // steps use it.
        if (TextUtils.isEmpty(viewModel.ssid) && success) {
            viewModel.ssid = curConnectWifiName
        }
        // Handed to the connection helper before navigating.
        viewModel.networkConnection?.ssid = viewModel.ssid
        safeNavigate(R.id.t0)
    }
}
