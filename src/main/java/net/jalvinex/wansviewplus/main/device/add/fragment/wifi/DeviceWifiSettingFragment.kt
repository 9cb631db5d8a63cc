/*
 * Drives the Wi-Fi credentials step of adding a device: the user enters or confirms an SSID and
 * password, and the fragment sends them over Bluetooth, submits them through the device API, or
 * navigates onward. Each resume starts a WifiHintDialog whose onReady callback fills the SSID,
 * restores a remembered password, sets focus and registers the account address. Pressing Join is
 * debounced, then goes through a confirmation dialog into proceedSetup. proceedSetup saves the
 * remembered credentials and picks a branch from the view model's state. Network work runs through
 * callbacks that check isAdded and isDetached before touching the UI, because the fragment may be
 * gone when they return.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.utils.brimelio.BrimeLioManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.main.device.add.bluetooth.BleManager
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog
import net.jalvinex.wansviewplus.main.device.add.view.DeviceBindDialog
import net.jalvinex.wansviewplus.util.DrawableHelper
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.main.device.network.NetworkConnection
import net.jalvinex.wansviewplus.main.device.add.view.RetryDialog
import net.jalvinex.wansviewplus.main.device.add.view.TipDialog
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.visible
import net.jalvinex.wansviewplus.main.device.add.view.WifiHintDialog
import net.jalvinex.wansviewplus.databinding.FragmentDeviceWifiSettingBinding

class DeviceWifiSettingFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentDeviceWifiSettingBinding

    private var wifiMonitor: WifiHintDialog? = null
    private lateinit var wifiHelper: NetworkConnection
    private var noticeDialog: CommonDialog? = null
    private var confirmDialog: CommonDialog? = null
    /**
     * Time in milliseconds of the last accepted Join press, used by onNextClicked to drop presses
     * that come within one second of it.
     */
    var lastClickTime: Long = 0

    /**
     * Shared by both clickable views of the notice dialog, so either one only closes it.
     */
    private val dismissClickListener = View.OnClickListener { v: View -> onNoticeDialogDismiss(v) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceWifiSettingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * BleManager is released whenever the view is torn down, so a Bluetooth session does not
     * outlive this screen's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BleManager.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order below matters: updateSecurityIcons may make tvHint visible, and the isShown
        // check at the end only speaks the hint when that has happened.
        binding.ivTip.setImageResource(viewModel.addDeviceInfo().getIconRes())
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val SSID: String = s.toString()
                // Join is enabled only while the SSID is non-empty; a later edit of the password
                // can enable it again.
                binding.btnJoin.isEnabled = SSID.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.tvChangeWifi.setOnClickListener { v: View -> onRightArrowClick(v) }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val password: String = s.toString()
                // An edit leaving more than 128 characters shows a toast and disables Join; any
                // edit leaving 128 or fewer enables Join whatever the SSID field holds.
                if (password.length > 128) {
                    ToastUtil.showShortToast(getString(R.string.M2))
                    binding.btnJoin.isEnabled = false
                    return
                }
                binding.btnJoin.isEnabled = true
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.btnJoin.setOnClickListener { v: View -> onNextClicked(v) }
        updateSecurityIcons()
        if (binding.tvHint.isShown) {
            viewModel.speak(binding.tvHint.text.toString())
        }
    }

    /**
     * 更新安全图标
     */
    private fun updateSecurityIcons() {
        // When the view model reports band support, tvHint is shown and each band icon is tinted
        // with color l and drawable a0 if supported, or color f0 and drawable c0 if not. Otherwise
        // the llItem row and cbContent are shown instead.
        if (viewModel.isSupportWifiType()) {
            binding.tvHint.visible()
            if (viewModel.isSupport24G()) {
                DrawableHelper.setTintedImage(binding.iv24gIcon, R.color.l, R.drawable.a0)
                binding.tv24gTips.text = getString(R.string.e)
            } else {
                DrawableHelper.setTintedImage(binding.iv24gIcon, R.color.f0, R.drawable.c0)
                binding.tv24gTips.text = getString(R.string.d)
            }
            if (viewModel.isSupport5G()) {
                DrawableHelper.setTintedImage(binding.iv5gIcon, R.color.l, R.drawable.a0)
                binding.tv5gTips.text = getString(R.string.h)
            } else {
                DrawableHelper.setTintedImage(binding.iv5gIcon, R.color.f0, R.drawable.c0)
                binding.tv5gTips.text = getString(R.string.g)
            }
        } else {
            binding.llItem.visible()
            binding.cbContent.visible()
        }
    }


    /**
     * 记住上次的wifi密码
     */
    private fun restoreRememberedWifi() {
        // The password is looked up under a key built from the SSID currently in the field, so
        // this must run after the SSID is set. For example, SSID "Home" reads key
        // "WIFI_INFO_Home". An empty stored value leaves the password field unchanged.
        val isRemember = PreferenceStore.getInstance(context, "APP").get("IS_REMEMBER_WIFI", false) as Boolean
        binding.cbRememberWifi.isChecked = isRemember
        if (isRemember) {
            if (binding.etWifiName.text != null && (binding.etWifiName.text.toString().length > 0)) {
                val key = String.format("WIFI_INFO_%1\$s", binding.etWifiName.text.toString())
                val pwd = PreferenceStore.getInstance(context, "APP").get(key, "") as String
                if (pwd.isNotEmpty()) {
                    binding.etPassword.setText(pwd)
                }
            }
        }
    }

    /**
     * 跳转到 WiFi 设置页面
     */
    private fun openWifiSettings() {
        // Leaving for system settings pauses this fragment; when it comes back, onResume runs
        // attachWifiMonitor again and the SSID is refreshed.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * 记住wifi密码
     */
    private fun saveRememberedWifi() {
        // Stores the checkbox state every time. The password, which may be empty, is saved under
        // "WIFI_INFO_<SSID>" only when the box is checked and the SSID is non-empty. Unchecking
        // does not delete passwords saved earlier. Any exception is printed and ignored, so setup
        // still continues.
        try {
            val isChecked = binding.cbRememberWifi.isChecked
            PreferenceStore.getInstance(context, "APP").put("IS_REMEMBER_WIFI", isChecked)
            if (isChecked) {
                val SSID = binding.etWifiName.text?.toString() ?: ""
                val PWD = binding.etPassword.text?.toString() ?: ""
                if (SSID.isNotEmpty()) {
                    PreferenceStore.getInstance(context, "APP").put(String.format("WIFI_INFO_%1\$s", SSID), PWD)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示确认对话框
     */
    private fun showConfirmLeaveDialog() {
        // Shown when the password contains a space. The positive button calls proceedSetup
        // directly, skipping the password confirmation dialog. The negative button only closes the
        // dialog.
        val ctx = context ?: return // 确保 context 不为空
        AlertDialog.Builder(ctx)
            .setTitle(getString(R.string.L7))
            .setMessage(getString(R.string.K7))
            .setNegativeButton(getString(R.string.z6)) { dialog, _ ->
                dialog.dismiss() // 取消
            }
            .setPositiveButton(getString(R.string.I6)) { dialog, _ ->
                dialog.dismiss()
                proceedSetup()
            }
            .show()
    }

    /**
     * 下一步按钮点击事件
     *
     */
    private fun onNextClicked(v: View) {
        // Debounce example: an accepted press at 5000 ms sets lastClickTime; a press at 5600 ms is
        // dropped (600 < 1000) and leaves lastClickTime unchanged; a press at 6100 ms is accepted.
        val currentTime: Long = System.currentTimeMillis()
        if (currentTime - lastClickTime < 1000) return
        lastClickTime = currentTime
        if (binding.etPassword.text.toString().contains(" ")) {
            showConfirmLeaveDialog()
            return
        }
        // The password field shows its text, so Next always goes through
        // showPasswordConfirmDialog. Its r2 button calls proceedSetup.
        showPasswordConfirmDialog()
    }

    /**
     * 仍在 WiFi 设置页面时继续配网
     */
    private fun continueSetupIfOnWifiPage() {
        // The token callback can arrive after the user has moved on. This method acts only while
        // the fragment is added and the NavController's current destination is still KC.
        if (!isAdded) return
        val controller = findNavController()
        val currentDestinationId = controller.currentDestination?.id
        if (currentDestinationId == R.id.KC) {
            // 当前确实在 WiFi 设置页面，安全执行后续逻辑
            viewModel.ssid = binding.etWifiName.text.toString()
            viewModel.pwd = binding.etPassword.text.toString()
            if (viewModel.isPairWayBluetooth()) {
                sendConfigOverBle()
                BleManager.sendWifiConfig(viewModel.ssid, viewModel.pwd, viewModel.deviceId)
            } else {
                safeNavigate(R.id.C0)
            }
        }
    }

    /**
     * 返回到返回栈中的 S0，不存在时关闭页面
     */
    private fun backToBluetoothEntry() {
        // findNavController throws IllegalStateException when no NavController is reachable; that
        // case is logged and the method does nothing.
        if (!isAdded || isDetached) return

        val navController: NavController = try {
            findNavController()
        } catch (e: IllegalStateException) {
            Logger.error(logTag, "backToBluetoothEntry: findNavController failed", e)
            return
        }

        // 弹出到 S0，inclusive = false（不移除 S0 本身）
        for (entry in navController.currentBackStack.value) {
            if (entry.destination.id == R.id.S0) {
                navController.popBackStack(R.id.S0, false)
                return
            }
        }

        activity?.finish()
    }


    /**
     * 附加WiFi监控
     */
    private fun attachWifiMonitor() {
        // The dialog is created once per fragment instance but started on every onResume, so
        // onReady can run several times.
        if (wifiMonitor == null) {
            wifiMonitor = activity?.let {
                WifiHintDialog(it, object : WifiHintDialog.Callback {
                    override fun onReady() {
                        // The NetworkConnection is created only if the view model has none yet.
                        // Later reads go through viewModel.wifiHelper, so an existing helper is
                        // reused across fragment instances.
                        if (viewModel.wifiHelper == null) {
                            wifiHelper = NetworkConnection(it)
                            viewModel.wifiHelper = wifiHelper
                        }
                        // Setting the SSID runs the SSID TextWatcher, which enables or disables
                        // Join, before the focus logic below overrides it.
                        binding.etWifiName.setText(viewModel.wifiHelper?.currentSsid)
                        // 检查 WiFi 是否连接
                        if (!viewModel.isWifiConnected()) {
                            binding.tvHint.visible()
                        } else if (!viewModel.isSupportWifiType()) {
                            if (viewModel.wifiHelper?.isFiveGhzBand == true) {
                                binding.tvHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.f0))
                                showNoticeDialog()
                            } else {
                                binding.tvHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.W))
                            }
                        }
                        restoreRememberedWifi()

                        // Focus cases: an empty SSID disables Join and focuses the SSID field. An
                        // SSID with a password leaves everything as it is. An SSID without a
                        // password enables Join and focuses the password field. The soft keyboard
                        // is forced visible in the first and last cases.
                        if ((binding.etWifiName.text?.toString()?.length ?: 0) == 0) {
                            binding.btnJoin.isEnabled = false
                            binding.etWifiName.requestFocus()
                            val window = activity?.window
                            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        } else if ((binding.etPassword.text?.toString()?.length ?: 0) != 0) {
                            // SSID 和密码都已填写，无需处理焦点
                        } else {
                            binding.btnJoin.isEnabled = true
                            binding.etPassword.requestFocus()
                            val window = activity?.window
                            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        }
                        fetchUserInfo()
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
        wifiMonitor?.start()
    }

    /**
     * 发送WiFi配置
     */
    private fun submitWifiConfig() {
        // The progress dialog is dismissed in both callbacks before the lifecycle check, so it
        // closes even if the fragment has been removed.
        dialog.show(logTag, context)
        // Both values are trimmed before sending, for example " Home " becomes "Home". The trimmed
        // SSID is the one stored in the view model on success.
        val ssid = binding.etWifiName.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        val deviceApi = DeviceApiUnit(context)
        deviceApi.setDeviceWifi(viewModel.deviceId, ssid, password, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                dialog.dismiss(logTag, -1)
                if (!isAdded || isDetached) return
                viewModel.ssid = ssid
                // After a successful submit, a paired device gets the bind dialog; otherwise the
                // flow navigates to B0.
                if (viewModel.isPaired()) {
                    showDeviceBindDialog()
                    return
                }
                safeNavigate(R.id.B0)
            }

            override fun onFail(code: Int, info: String) {
                dialog.dismiss(logTag, -1)
                ToastUtil.showShortToast(R.string.F6)
                // Once the fragment is removed it has no context to open the device list with.
                if (!isAdded || isDetached) return
                openDeviceList()
            }
        }
        )
    }

    /**
     * 跳转到设备列表
     */
    private fun openDeviceList() {
        HomeActivity.start(requireContext(), 0)
    }

    /**
     * 发送蓝牙配置
     */
    private fun sendConfigOverBle() {
        if (!isAdded) return
        // The progress dialog shown here is closed by onSuccess and onTimeout, the only two
        // callbacks that dismiss it.
        dialog.show(logTag, requireContext())
        BleManager.sendConfig( object : BleManager.Callback {
            override fun onStart() {
                Logger.debug(logTag, "开始发送")
            }

            override fun onSuccess() {
                dialog.dismiss(logTag, 0)
                // Fragment 已被释放，直接忽略
                if (!isAdded || isDetached) return

                // Records a fail event with step "wifiSet", then shows a tip dialog; dismissing
                // that dialog returns to S0 or finishes the activity.
                val model = viewModel.deviceMode
                val name = DeviceInfoDictionary.getProdNameByAddType(viewModel.getAddType())
                BrimeLioManager.addDeviceFailEvent(
                    model, name, viewModel.deviceId,
                    BrimeLioManager.mapSetupMode(viewModel.pairWay), "wifiSet", "ble not respose"
                )
                val title = getString(R.string.E)
                val subtitle = getString(R.string.F)
                showTipDialog(title, subtitle)
            }

            override fun onTimeout() {
                dialog.dismiss(logTag, 0)
                // Fragment 已被释放，直接忽略
                if (!isAdded || isDetached) return
                // On timeout the flow continues to B0, the same destination as a successful
                // non-paired submit.
                safeNavigate(R.id.B0)
            }
        })
    }

    /**
     * 显示提示对话框
     */
    private fun showTipDialog(title: String, tips: String) {
        // Whatever its title, dismissing this dialog always runs backToBluetoothEntry.
        val dialog = TipDialog(requireContext(), title, tips)
        dialog.setDismissListener(object : TipDialog.DismissListener {
            override fun onDismiss() {
                backToBluetoothEntry()
            }
        })
        dialog.show()
    }

    /**
     * 显示通知对话框
     */
    private fun showNoticeDialog() {
        // Built once and cached. The isShowing check stops the same dialog from being shown twice
        // when onReady runs again on a later resume.
        if (noticeDialog == null) {
            val builder: CommonDialog.Builder = CommonDialog.Builder(activity)
            builder.setContentLayout(R.layout.H2)
            noticeDialog = builder.setWidth(327)
                .setClickListener(R.id.k5, dismissClickListener)
                .setClickListener(R.id.r2, dismissClickListener)
                .build()
        }
        if (!(noticeDialog?.isShowing ?: false)) noticeDialog?.show()
    }

    /**
     * 通知对话框点击事件
     */
    private fun onNoticeDialogDismiss(view: View) {
        noticeDialog?.dismiss()
    }

    private fun onRightArrowClick(v: View) {
        openWifiSettings()
    }

    /**
     * 显示密码确认对话框
     */
    private fun showPasswordConfirmDialog() {
        // A new dialog is built on each call and replaces the confirmDialog reference. The SSID
        // and password are copied into it at that moment, so the dialog shows the values as they
        // were when Join was pressed.
        val builder: CommonDialog.Builder = CommonDialog.Builder(activity)
        val passwordView: View = layoutInflater.inflate(R.layout.M2, null)
        val passwordText: TextView = passwordView.findViewById(R.id.gy)
        val ssidText: TextView = passwordView.findViewById(R.id.eB)
        passwordText.text = binding.etPassword.text.toString()
        ssidText.text = binding.etWifiName.text.toString()
        builder.setContentView(passwordView)
        // k5 and f1 only close the dialog; only r2 continues with proceedSetup.
        confirmDialog = builder.setWidth(327)
            .setClickListener(R.id.k5) { view: View -> onConfirmDialogDismiss(view) }
            .setClickListener(R.id.f1) { view: View -> onConfirmDialogCancel(view) }
            .setClickListener(R.id.r2) { view: View -> onConfirmDialogProceed(view) }
            .build()
        if (!(confirmDialog?.isShowing ?: false)) confirmDialog?.show()
    }

    /**
     * 确认对话框点击事件
     */
    private fun onConfirmDialogDismiss(view: View) {
        confirmDialog?.dismiss()
    }

    /**
     * 确认对话框取消事件
     */
    private fun onConfirmDialogCancel(view: View) {
        confirmDialog?.dismiss()
    }

    /**
     * 确认对话框继续事件
     */
    private fun onConfirmDialogProceed(view: View) {
        confirmDialog?.dismiss()
        proceedSetup()
    }

    /**
     * 继续设置
     */
    private fun proceedSetup() {
        // Credentials are saved before branching, so they are kept even if a later step fails.
        // Branches: a network reset submits through the device API; a paired device gets a retry
        // dialog; otherwise Bluetooth pairing must be connected, and then a token is fetched
        // before the credentials are used.
        saveRememberedWifi()
        if (viewModel.isNetworkReset()) {
            submitWifiConfig()
        } else if (viewModel.isPaired()) {
            showRetryDialog()
        } else {
            // 判断蓝牙是否连接
            if (viewModel.isPairWayBluetooth() && !BleManager.isConnected()) {
                ToastUtil.showShortToast(getString(R.string.i))
                val model = viewModel.deviceMode
                val name = DeviceInfoDictionary.getProdNameByAddType(viewModel.getAddType())
                BrimeLioManager.addDeviceFailEvent(
                    model, name, viewModel.deviceId,
                    BrimeLioManager.mapSetupMode(viewModel.pairWay), "wifiSet", "ble disconnect"
                )
                val title = getString(R.string.x)
                val subtitle = getString(R.string.y)
                showTipDialog(title, subtitle)
                return
            }
            // continueSetupIfOnWifiPage runs from this callback, so it rechecks whether the
            // fragment is still attached and still on this page.
            viewModel.getToken(requireContext(), true) {
                continueSetupIfOnWifiPage()
            }
        }
    }

    /**
     * 显示设备绑定对话框
     */
    private fun showDeviceBindDialog() {
        val dialog = DeviceBindDialog(requireContext())
        // Confirming opens the device list through HomeActivity.
        dialog.setOnConfirm(Runnable {
            // 设置确认监听器
            openDeviceList()
        })
        dialog.show()
    }

    /**
     * 显示重试对话框
     */
    private fun showRetryDialog() {
        val dialog = RetryDialog(requireContext())
        // Each retry calls submitWifiConfig again, and a failed submit ends in the device list.
        dialog.setOnRetry(Runnable {
            // 设置确认监听器
            submitWifiConfig()
        })
        dialog.show()
    }

    /**
     * 获取用户信息
     */
    private fun fetchUserInfo() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A missing account becomes an empty string, and nothing is sent for it.
            val accountId = AccountManager.getCurrentAccount() ?: ""
            if (accountId.isNotEmpty()) {
                // The account id is passed both to setAddress and to the callback, which only logs
                // it.
                UserApiUnit(requireContext()).setAddress(accountId, WifiSetupCallback(accountId))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the monitor, which refreshes the SSID after a return from system
        // Wi-Fi settings.
        attachWifiMonitor()
    }

    /**
     * 地址设置回调
     */
    class WifiSetupCallback(private val wifi: String) : ApiCallback<Any> {
        override fun onSuccess(data: Any?) {
            Logger.debug("", "地址设置成功:$wifi")
        }

        override fun onFail(code: Int, info: String?) {

        }
    }
}
