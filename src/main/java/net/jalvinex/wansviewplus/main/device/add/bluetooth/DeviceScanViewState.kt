package net.jalvinex.wansviewplus.main.device.add.bluetooth

/**
 * What the Bluetooth scan of the add flow reports to its screen: scanning, the devices found so
 * far by address, the end of the scan time, or why no scan runs.
 */
sealed class DeviceScanViewState {
    object Scanning : DeviceScanViewState()
    class Results(val devices: Map<String, MyBluetoothDevice>) : DeviceScanViewState()
    object ScanTimeout : DeviceScanViewState()
    object BluetoothDisabled : DeviceScanViewState()
    object LocationDisabled : DeviceScanViewState()
    object PermissionDenied : DeviceScanViewState()
    class Error(val message: String) : DeviceScanViewState()
}
