/*
 * Runs a Bluetooth LE scan for nearby devices and reports every step to the UI through one
 * LiveData of DeviceScanViewState. startScan checks BLE support, permissions, Bluetooth and GPS in
 * that order, and asks for missing permissions through PermissionX. Once all pass,
 * startBluetoothScan starts a filtered low-power scan and sets a 30-second timeout. Each
 * advertisement whose name starts with "AJC" is parsed into a MyBluetoothDevice, stored by address
 * in a shared map, and the whole map is republished. The timeout, stopScan and onCleared end the
 * scan; only stopScan empties the map.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.ToastUtil

import blescan.BleUuids
import net.jalvinex.wansviewplus.main.device.add.bluetooth.DeviceScanViewState

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.permissionx.guolindev.PermissionX

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import android.text.TextUtils
import net.jalvinex.wansviewplus.support.core.api.ApiConfig

/**
 * The MissingPermission lint is suppressed for the whole class; scans are started only after
 * checkPermission passes or PermissionX reports a full grant.
 */
@SuppressLint("MissingPermission")
class BluetoothScanModel(app: Application) : AndroidViewModel(app) {

    companion object {
        private const val DeviceScan = "DeviceScan"
    }

    /**
     * Hands every reported device, whether single or batched, to scanResults; a failure posts
     * Error with the platform error code.
     */
    private inner class BleScanCallback : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
            for (r in results) {
                r.device?.let {
                    scanResults(it, r)
                }

            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            val message = "Scan failed with error: $errorCode"
            Logger.error(DeviceScan, errorCode)
            _viewState.value = DeviceScanViewState.Error(message)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            result.device?.let {
                scanResults(it, result)
            }

        }
    }

    /**
     * Set when a scan starts and cleared by stopScanning, or by stopScan while Bluetooth is on;
     * while it is non-null, startBluetoothScan does nothing.
     */
    private var scanCallback: BleScanCallback? = null


    private val _viewState = MutableLiveData<DeviceScanViewState>()
    val viewState: LiveData<DeviceScanViewState> = _viewState

    /**
     * Only advertisements that carry the service UUID from BleUuids pass the platform filter.
     */
    private val scanFilters: List<ScanFilter> = buildScanFilters()

    private val scanSettings: ScanSettings = buildScanSettings()


    /**
     * Read from the adapter at each scan start; the adapter returns null here while Bluetooth is
     * off.
     */
    private var scanner: BluetoothLeScanner? = null


    /**
     * Keyed by Bluetooth address, so a device seen again replaces its earlier entry; every Results
     * state gets this same map instance.
     */
    private val scanResults = mutableMapOf<String, MyBluetoothDevice>()

    private val adapter: BluetoothAdapter

    init {
        val bluetoothManager =
            app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        adapter = bluetoothManager.adapter
    }

    private fun buildScanFilters(): List<ScanFilter> {
        val builder = ScanFilter.Builder()
        builder.setServiceUuid(
            ParcelUuid(BleUuids.serviceUuid())
        )
        return listOf(builder.build())
    }

    private fun buildScanSettings(): ScanSettings {
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()
    }


    /**
     * Returns false if there is no top activity. From API 31 the three runtime Bluetooth
     * permissions are needed too; location and the older BLUETOOTH and BLUETOOTH_ADMIN are checked
     * at every level.
     */
    private fun checkPermission(): Boolean {
        val act = MainApplication.getInstance().getTopActivity() ?: return false
        if (Build.VERSION.SDK_INT >= 31) {
            if (!PermissionX.isGranted(act, Manifest.permission.BLUETOOTH_SCAN)
                || !PermissionX.isGranted(act, Manifest.permission.BLUETOOTH_ADVERTISE)
                || !PermissionX.isGranted(act, Manifest.permission.BLUETOOTH_CONNECT)
            ) {
                return false
            }
        }
        if (!PermissionX.isGranted(act, Manifest.permission.ACCESS_COARSE_LOCATION)
            || !PermissionX.isGranted(act, Manifest.permission.ACCESS_FINE_LOCATION)
            || !PermissionX.isGranted(act, Manifest.permission.BLUETOOTH)
            || !PermissionX.isGranted(act, Manifest.permission.BLUETOOTH_ADMIN)
        )
            return false

        return true
    }

    /**
     * Requests the same set checkPermission tests. On a full grant, scanning starts at once if
     * Bluetooth and location are on; otherwise BluetoothDisabled or LocationDisabled is posted.
     */
    private fun requestPermission() {
        // PermissionX needs the top activity to be a FragmentActivity; the cast throws otherwise.
        val act = MainApplication.getInstance().getTopActivity() as FragmentActivity
        val permissions = if (Build.VERSION.SDK_INT >= 31) {
            arrayListOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        } else {
            arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
        PermissionX.init(act)
            .permissions(permissions)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    act.getString(R.string.common_cancel),
                    act.getString(R.string.detection_tiao_zhuan_xi_tong_she_zhi),
                    act.getString(R.string.common_confirm)
                )
            }
            .request { allSuc, _, _ ->
                if (allSuc) {
                    if (isEnabled()) {
                        if (isOpenLocation()) {
                            startBluetoothScan()
                        } else {
                            _viewState.postValue(DeviceScanViewState.LocationDisabled)
                        }
                    } else {
                        _viewState.postValue(DeviceScanViewState.BluetoothDisabled)
                    }
                } else {
                    // Any denial shows a retry toast and posts PermissionDenied; postValue lets
                    // this run off the main thread.
                    ToastUtil.showShortToast(act.getString(R.string.permission_deny_retry_tips))
                    _viewState.postValue(DeviceScanViewState.PermissionDenied)
                }

            }
    }


    /**
     * Created on the main looper by the first scan, so stopRun runs on the main thread, where
     * setValue is allowed.
     */
    private var handler: Handler? = null
    /**
     * On timeout, observers first get ScanTimeout, then stopScanning publishes Results if
     * Bluetooth is still on.
     */
    private val stopRun = Runnable {
        _viewState.value = DeviceScanViewState.ScanTimeout
        stopScanning()
    }


    /**
     * Skips devices with a null name, a name not starting with "AJC", or no manufacturer data for
     * the queried ID. Any exception is caught and printed and the device is not stored; examples
     * are a payload too short for its version's offsets, or an empty product name in the "AJC"
     * build.
     */
    private fun scanResults(device: BluetoothDevice, result: ScanResult) {
        device.name?.let {
            if (it.startsWith("AJC")) {
                try {
                    val manufacturer =
                        result.scanRecord?.getManufacturerSpecificData(64205)
                    Logger.infoTagged(
                        DeviceScan,
                        "获取到的广播数据 name : ${device.name}   ----address: ${device.address}  manufacturer:${
                            manufacturer.contentToString()
                        } "
                    )
                    manufacturer?.let {
                        // Formats byte 0 as two hex digits and parses them back, which gives its
                        // unsigned value. For example, 0x02 gives "02" and version 2, while the
                        // byte -1 gives "FF", 255, and falls into the else branch.
                        val versionHex = String.format("%02X", it[0])
                        val version = versionHex.toInt(16)
                        var encryptionType = 0.toByte()
                        var wifiType = 0.toByte()
                        val prodNameBytes: ByteArray
                        // Version 2 has wifiType at index 1, encryptionType at 2 and the product
                        // name from 7. Version 1 has wifiType at 1 and the name from 2. Version 0
                        // has the name from 1. Any other version returns from scanResults without
                        // storing the device.
                        when (version) {
                            2 -> {
                                wifiType = manufacturer[1]
                                encryptionType = manufacturer[2]
                                prodNameBytes =
                                    it.copyOfRange(7, manufacturer.size)
                            }
                            1 -> {
                                wifiType = manufacturer[1]
                                prodNameBytes =
                                    it.copyOfRange(2, manufacturer.size)
                            }
                            0 -> {
                                prodNameBytes =
                                    it.copyOfRange(1, manufacturer.size)
                            }
                            else -> {
                                Logger.warn(DeviceScan, "当前版本清楚： version :$version ")
                                return
                            }
                        }
                        Logger.warn(
                            DeviceScan,
                            "获取到的广播数据  长度：${it.size} version :$version   wifiType: $wifiType   encryptionType :$encryptionType  数据内容：${
                                prodNameBytes.decodeToString()
                            }  "
                        )
                        val myBluetoothDevice = MyBluetoothDevice().apply {
                            this.encryptionType = encryptionType.toInt()
                            this.wifiType = wifiType.toInt()
                            this.version = version
                            this.deviceId = device.name
                            var prodName = prodNameBytes.decodeToString()
                            // The name is known to start with "AJC", so the vendor starts out as
                            // "AJC".
                            this.vendor = device.name.substring(0, 3)
                            // In the maker's own build ("AJC") the first character of the product
                            // name carries the reseller's vendor code
                            if (TextUtils.equals(ApiConfig.vendorCode, "AJC")) {
                                // Example: product name "W1234" gives vendor "WVC" and prodName
                                // "1234". An unlisted first letter keeps vendor "AJC" but still
                                // drops that letter.
                                when (prodName.substring(0, 1)) {
                                    "C" -> {
                                        this.vendor = "CND"
                                    }
                                    "A" -> {
                                        this.vendor = "AQE"
                                    }
                                    "G" -> {
                                        this.vendor = "GLY"
                                    }
                                    "I" -> {
                                        this.vendor = "IFY"
                                    }
                                    "W" -> {
                                        this.vendor = "WVC"
                                    }
                                }
                                this.prodName = prodName.substring(1, prodName.length)
                            } else
                                this.prodName = prodName
                            this.device = device
                        }
                        // The device is stored, then the full map is published, so observers get
                        // the whole list each time and not only the new device.
                        scanResults[device.address] = myBluetoothDevice
                        _viewState.value = DeviceScanViewState.Results(scanResults)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun startBluetoothScan() {
        if (scanCallback == null) {
            scanner = adapter.bluetoothLeScanner
            Logger.infoTagged(DeviceScan, "Start Scanning")
            _viewState.value = DeviceScanViewState.Scanning
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            // Each new scan sets a fresh timeout; stopScan and onCleared remove a pending one.
            handler?.postDelayed(stopRun, 30 * 1000L)
            // 30 seconds
            scanCallback = BleScanCallback()
            // With a null scanner no scan starts, yet Scanning has already been posted and the
            // timeout still fires.
            scanner?.startScan(scanFilters, scanSettings, scanCallback)
        } else {
            Logger.infoTagged(DeviceScan, "Already scanning")
        }

    }

    /**
     * Only clears scanCallback when Bluetooth is off. Unlike stopScan, this keeps the collected
     * devices and publishes them.
     */
    private fun stopScanning() {
        Logger.infoTagged(DeviceScan, "Stopping Scanning")
        if (isEnabled()) {
            scanner?.stopScan(scanCallback)
            scanCallback = null
            _viewState.value = DeviceScanViewState.Results(scanResults)
        }
        scanCallback = null
    }


    /**
     * Each byte becomes two uppercase hex digits, so bytes 0x0A and 0xFF give "0AFF"; an empty
     * array gives "".
     */
    fun bytesToHexString(bArray: ByteArray): String {
        val sb = StringBuffer(bArray.size)
        for (b in bArray) {
            val sTemp = String.format("%02X", b)
            sb.append(sTemp)
        }
        return sb.toString()
    }

    /**
     * True only when GPS and Bluetooth are on and every permission checkPermission tests is
     * granted.
     */
    fun isCanScan(): Boolean {
        return isOpenLocation() && isEnabled() && checkPermission()
    }

    fun isEnabled(): Boolean {
        return adapter.isEnabled
    }

    /**
     * Only the GPS provider is checked; other location providers being on does not count.
     */
    fun isOpenLocation(): Boolean {
        val locationManager =
            MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    /**
     * The timeout is removed first so stopRun cannot fire after the ViewModel is cleared;
     * stopScanning then stops the scan if Bluetooth is on.
     */
    override fun onCleared() {
        super.onCleared()
        handler?.removeCallbacks(stopRun)
        stopScanning()
    }

    /**
     * Checks run in order: BLE support, permissions, Bluetooth, location. The first failure sets
     * its state and stops. Missing BLE support is also reported as PermissionDenied.
     */
    fun startScan() {
        if (!MainApplication.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            _viewState.value = DeviceScanViewState.PermissionDenied
            Logger.warn(DeviceScan, "not support ble")
        } else {
            if (!checkPermission()) {
                Logger.warn(DeviceScan, "no permission")
                // PermissionDenied is posted before the request; on a full grant,
                // requestPermission repeats the Bluetooth and location checks itself.
                _viewState.value = DeviceScanViewState.PermissionDenied
                requestPermission()
                return
            }
            if (isEnabled()) {
                if (isOpenLocation()) {
                    startBluetoothScan()
                } else {
                    Logger.warn(DeviceScan, "not open location")
                    _viewState.value = DeviceScanViewState.LocationDisabled
                }
            } else {
                Logger.warn(DeviceScan, "not open bluetooth")
                _viewState.value = DeviceScanViewState.BluetoothDisabled
            }
        }
    }


    /**
     * Stopping the scan, emptying the map and removing the timeout all happen only while Bluetooth
     * is on. No Results state is posted, so observers keep the last one.
     */
    fun stopScan() {
        Logger.infoTagged(DeviceScan, "stop Scanning")
        if (isEnabled()) {
            scanner?.stopScan(scanCallback)
            scanCallback = null
            scanResults.clear()
            handler?.removeCallbacks(stopRun)
        }
    }
}
