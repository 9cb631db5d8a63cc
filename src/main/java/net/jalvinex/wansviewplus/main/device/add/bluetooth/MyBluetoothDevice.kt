package net.jalvinex.wansviewplus.main.device.add.bluetooth

import android.bluetooth.BluetoothDevice

import java.io.Serializable

/**
 * Filled from one advertisement; unset fields stay 0 or empty.
 */
class MyBluetoothDevice : Serializable {
    var encryptionType = 0
    var version = 0
    var wifiType = 0
    var deviceId = ""
    var prodName = ""
    var vendor = ""
    var device: BluetoothDevice? = null
}
