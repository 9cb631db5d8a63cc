/*
 * Runs the Bluetooth search step of adding a device. It starts a scan through the scan view model
 * shared with the activity, shows each state that model emits, and lets the user pick a found
 * device. Scan results are deduplicated and filtered against the device type held in the base
 * fragment's view model before the adapter shows them. Picking a device stops the scan, shows the
 * loading dialog, registers a connection listener and connects 600 ms later; on success the
 * device's fields go into the view model and the flow navigates on. The scan stops in every
 * onStop.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.main.device.add.config.StartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.device.add.bluetooth.BluetoothConnectionManager
import net.jalvinex.wansviewplus.databinding.FragmentBluetoothFindBinding
import net.jalvinex.wansviewplus.main.device.add.model.BluetoothScanModel
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.MainThreadRunner
import net.jalvinex.wansviewplus.support.customview.dialog.PermissionCheckDialog
import net.jalvinex.wansviewplus.main.device.adapter.BluetoothScanAdapter
import net.jalvinex.wansviewplus.main.device.add.bluetooth.DeviceScanViewState
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

/**
 * Uses viewModel, dialog, logTag and safeNavigate inherited from NavBaseFragment alongside its own
 * scanViewModel.
 */
class BluetoothFindFragment : NavBaseFragment() {
    // 与宿主 Activity 共享的扫描 ViewModel
    private val scanViewModel by activityViewModels<BluetoothScanModel>()

    /**
     * The when covers every DeviceScanViewState, so adding a state without a branch here fails to
     * compile.
     */
    private val stateObserver = Observer<DeviceScanViewState> {
        // PermissionDenied and Error both fall back to the idle page, while ScanTimeout does so
        // only when the list is still empty, so devices found before the timeout stay on screen.
        when (it) {
            is DeviceScanViewState.Scanning -> showLoadingState()
            is DeviceScanViewState.ScanTimeout -> checkEmptyList()
            is DeviceScanViewState.Results -> onScanResults(it.devices)
            is DeviceScanViewState.PermissionDenied -> showIdleState()
            is DeviceScanViewState.Error -> showIdleState()
            is DeviceScanViewState.BluetoothDisabled -> requestBluetoothEnable()
            is DeviceScanViewState.LocationDisabled -> showBluetoothDialog()
        }
    }

    private lateinit var binding: FragmentBluetoothFindBinding
    /**
     * Assigned in setupRecyclerView from onViewCreated, before the state observer is attached, so
     * every state branch that reads it finds it initialized.
     */
    private lateinit var scanAdapter: BluetoothScanAdapter
    private lateinit var startResultLifecycleObserver: StartResultLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view state can arrive, so it already exists when a state
        // asks to open the Bluetooth or location screens; adding it to the fragment lifecycle lets
        // it follow that lifecycle.
        startResultLifecycleObserver = StartResultLifecycleObserver(requireActivity().activityResultRegistry)
        lifecycle.addObserver(startResultLifecycleObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No parent is passed, so the root is inflated unattached and returned for the fragment to
        // attach.
        binding = FragmentBluetoothFindBinding.inflate(inflater)
        return binding.root
    }

    // 帮助方法
    private fun setupViews() {
        // The adapter must exist before showIdleState runs and before onViewCreated starts
        // observing; showIdleState then gives the page its first look.
        setupRecyclerView()
        // The reconnect button leaves this page for a fixed destination, while the research button
        // scans again.
        binding.btnReconnect.setOnClickListener(::onNavigateClick)
        showIdleState()
        binding.btnResearch.setOnClickListener(::onScanClick)
    }

    // 配置RecyclerView
    private fun setupRecyclerView() {
        binding.rvRecycler.layoutManager = LinearLayoutManager(requireContext())
        scanAdapter = BluetoothScanAdapter().apply {
            itemType = 1
            onBluetoothItemCallback = object : BluetoothScanAdapter.BluetoothItemCallback {
                override fun onItemClick(position: Int, device: MyBluetoothDevice) {
                    onDeviceSelected(device)
                }
            }
        }
        binding.rvRecycler.adapter = scanAdapter
    }

    // 导航点击
    private fun onNavigateClick(view: View) {
        view.findNavController().navigate(R.id.e)
    }

    // 导航处理
    private fun goToStep(step: Int) {
        safeNavigate(step)

    }

    // 扫描点击
    private fun onScanClick(view: View) {
        // Same rule as in onViewCreated: scan at once when allowed, otherwise explain the
        // permission first and let the dialog's confirm start the scan.
        if (scanViewModel.isCanScan()) {
            scanViewModel.startScan()
        } else {
            showScanDialog()
        }
    }

    // 设备选择
    private fun onDeviceSelected(device: MyBluetoothDevice) {
        connectToDevice(device)
    }

    // 扫描结果
    private fun onScanResults(deviceMap: Map<String, MyBluetoothDevice>) {
        // In the main brand's build (which reads the pairing table) an entry for this device type
        // with an empty vendor matches devices on that entry's prodName alone. With no matching
        // entry, or a null or non-empty vendor, they are matched on the dictionary's prodName and
        // the type's vendor. In other builds only the dictionary's prodName is matched. In every branch, distinctBy keeps the first
        // device for each device id.
        val allDevices = if (ApiConfig.isMainBuild()) {
            // 获取配置信息
            val pairInfo = viewModel.addResources
            // find takes the first pairing item whose type matches; with none, config is null and
            // control goes to the else branch.
            val config = pairInfo.items.find {
                it.deviceType() == viewModel.deviceType
            }

            val vendor = config?.vendor()

            // A config vendor of "" takes the first branch, while "X" or a null vendor takes the
            // second.
            val list = if (config != null && vendor?.isEmpty() == true) {
                deviceMap.values.toList()
                    .distinctBy { it.deviceId }
                    .filter {
                        TextUtils.equals(it.prodName, config.getProdName())
                    }
            } else {
                // 获取所有设备并进行过滤
                deviceMap.values.toList()
                    .distinctBy { it.deviceId }
                    .filter {
                        TextUtils.equals(
                            it.prodName,
                            DeviceInfoDictionary.getProdNameByAddType(viewModel.deviceType)
                        ) &&
                            TextUtils.equals(
                                it.vendor,
                                viewModel.getDeviceVendor()
                            )
                    }
            }
            list
        } else {
            // distinctBy runs before filter, so only the first device of each id is tested. For
            // A(id 1, prodName P), B(id 1, prodName Q) and C(id 2, P) filtered on P, B is dropped
            // as a second id 1 and A and C are kept; had B come first, A would be lost.
            deviceMap.values.toList()
                .distinctBy { it.deviceId }
                .filter {
                    TextUtils.equals(
                        it.prodName,
                        DeviceInfoDictionary.getProdNameByAddType(viewModel.deviceType)
                    ) // 根据prodName进行过滤
                }
        }

        Logger.debug(logTag, "收到数据了: ${allDevices.size}")
        // Even an empty list is submitted, which clears earlier rows, but the layout switch below
        // happens only for a non-empty list.
        scanAdapter.submitList(allDevices)
        MainThreadRunner.runOnMain {
            if (allDevices.isNotEmpty()) {
                // The spoken guide of the search stops once the list shows.
                viewModel.stopSpeak()
                binding.llFindDevices.visible()
                binding.llFindTips.gone()
            }
        }

    }

    // 请求蓝牙启用
    private fun requestBluetoothEnable() {
        // On RESULT_OK the scan restarts only if the adapter now reports Bluetooth on; any other
        // result code returns the page to idle.
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startResultLifecycleObserver.openBluetooth(intent, object : StartResultLifecycleObserver.ResultCallback {
            override fun onResult(result: ActivityResult) {
                super.onResult(result)
                if (result.resultCode == Activity.RESULT_OK) {
                    // 用户同意打开蓝牙
                    if (scanViewModel.isEnabled()) scanViewModel.startScan()
                } else {
                    // 用户拒绝打开蓝牙
                    Logger.debug(logTag, "请求打开蓝牙被拒绝")
                    resetToIdle()
                }
            }
        })
    }

    // 处理位置服务返回结果
    private fun requestLocationEnable() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Same pattern as the Bluetooth request: rescan only on RESULT_OK with location reported
        // on, otherwise go back to idle.
        startResultLifecycleObserver.openLocation(intent, object : StartResultLifecycleObserver.ResultCallback {
            override fun onResult(result: ActivityResult) {
                super.onResult(result)
                if (result.resultCode == Activity.RESULT_OK) {
                    // 用户同意打开定位
                    if (scanViewModel.isOpenLocation()) scanViewModel.startScan()
                } else {
                    // 用户拒绝打开定位
                    Logger.debug(logTag, "请求打开定位被拒绝")
                    resetToIdle()
                }
            }
        })
    }

    // 权限说明对话框，确认后开始扫描
    private fun showScanDialog() {
        // Confirming starts the scan. Cancelling does nothing, so the page keeps the idle look set
        // by setupViews.
        PermissionCheckDialog(requireContext(), getString(R.string.C), getString(R.string.me_permission_bluetooth_tips)).apply {
            setListener(object : PermissionCheckDialog.PermissionCheckListener {
                override fun onFormatting() {
                    scanViewModel.startScan()
                }

                override fun onCancel() {
                }
            })
        }.show()
    }

    // 连接设备
    private fun connectToDevice(device: MyBluetoothDevice) {
        // requireContext throws when the fragment is not attached, so the whole connect path is
        // skipped then.
        if (isAdded) {
            scanViewModel.stopScan()
            dialog.show(logTag, requireContext())

            // The listener is set on the BluetoothConnectionManager object rather than kept by
            // this fragment; each callback rechecks isAdded because it can arrive after the
            // fragment has left.
            BluetoothConnectionManager.setConnectListener(object : BluetoothConnectionManager.Listener {
                override fun onConnected(device: MyBluetoothDevice) {
                    dialog.dismiss(logTag, 1)
                    // The loading dialog is dismissed even if the fragment has left. Navigation
                    // and view-model updates happen only while it is attached.
                    if (isAdded && !isDetached) {
                        // Device type is resolved from the connected device's product name.
                        val pairInfo = viewModel.addResources.findDeviceType(device.prodName)
                        // When no pairing item matches the product name, deviceType keeps its
                        // earlier value, while the Wi-Fi, encryption and id fields are still
                        // overwritten.
                        pairInfo?.let { viewModel.deviceType = it.getType() }
                        viewModel.wifiType = device.wifiType
                        viewModel.encryptionType = device.encryptionType
                        viewModel.deviceId = device.deviceId
                        // Navigation goes through the inherited safeNavigate by way of goToStep.
                        goToStep(R.id.f)
                    }
                }

                override fun onDisconnected() {
                    if (!isAdded) return
                    dialog.dismiss(logTag, 1)
                    resetToIdle()
                }

                override fun onPending() {
                    // 暂无补充
                }

                override fun onRetry() {
                    if (!isAdded) return
                    dialog.dismiss(logTag, 1)
                }
            })
            // The connect call is posted on the fragment's view to run 600 ms after the scan
            // stops; bindDeviceService checks isAdded again because the fragment can leave during
            // the delay.
            view?.postDelayed({
                bindDeviceService(device)
            }, 600L)
        }
    }

    // 绑定设备服务
    private fun bindDeviceService(device: MyBluetoothDevice) {
        if (!isAdded) return
        // Connecting starts only when the wrapped platform device is present; otherwise the call
        // does nothing.
        device.device?.let { BluetoothConnectionManager.connect(requireActivity().application, device) }
    }

    // 加载状态
    private fun showLoadingState() {
        // Hides the result and retry panels, plays the search animation and swaps in the search
        // texts, all on the main thread.
        MainThreadRunner.runOnMain {
            binding.llFindDevices.gone()
            binding.llFailRetry.gone()
            binding.lavAnimation.playAnimation()
            binding.tvTitle.text = getString(R.string.J)
            binding.tvTips.text = getString(R.string.K)
            // The view model receives the same title and subtitle just shown on screen.
            viewModel.setExplainList(
                listOf(
                    binding.tvTitle.text.toString(),
                    binding.tvTips.text.toString()
                )
            )
        }
    }

    // 检查空列表
    private fun checkEmptyList() {
        // 处理空列表状态
        if (scanAdapter.itemCount == 0) {
            showIdleState()
        }
    }

    // 定位服务对话框
    private fun showBluetoothDialog() {
        // Shown for the LocationDisabled state. The negative button just closes the dialog, and
        // the positive one opens the location settings through requestLocationEnable.
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.Fh)
            setMessage(R.string.Eh)
            setNegativeButton(R.string.z6) { _, _ -> }
            setPositiveButton(R.string.K6) { _, _ -> requestLocationEnable() }
            show()
        }
    }

    // 重置状态
    private fun resetToIdle() {
        showIdleState()
    }

    // 空闲状态
    private fun showIdleState() {
        // Unlike showLoadingState, this touches views directly without runOnMain, so it must be
        // called on the main thread, as the observer and result callbacks here are.
        binding.llFindTips.visible()
        binding.llFailRetry.visible()
        binding.llFindDevices.gone()
        binding.lavAnimation.pauseAnimation()
        // Pausing alone would freeze the animation mid-frame, so progress is also reset to the
        // first frame.
        binding.lavAnimation.progress = 0f
        binding.tvTitle.text = getString(R.string.C)
        binding.tvTips.text = getString(R.string.B)
        viewModel.setExplainList(
            listOf(
                binding.tvTitle.text.toString(),
                binding.tvTips.text.toString()
            )
        )

    }


    // 生命周期
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page is the Bluetooth way's first step: the run pairs over Bluetooth.
        viewModel.setConfigType("bluetooth")
        setupViews()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed and adds
        // it again for a new view, so it never touches a dead binding.
        scanViewModel.viewState.observe(viewLifecycleOwner, stateObserver)

        // The scan starts only after observing begins, so the states it emits reach stateObserver.
        if (scanViewModel.isCanScan()) scanViewModel.startScan()
        else showScanDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(logTag, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView ")
    }

    override fun onStop() {
        super.onStop()
        Logger.debug(logTag, "onStop")
        // The scan stops every time the fragment stops, including while a system Bluetooth or
        // location screen is in front; those screens' result callbacks restart it.
        scanViewModel.stopScan()
    }
}
