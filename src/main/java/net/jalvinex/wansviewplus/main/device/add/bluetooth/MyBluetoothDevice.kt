/*
 * Holds the fields read from one scanned device's advertisement. Java serialization writes the
 * transient BluetoothDevice as its address and rebuilds it from the default adapter on read.
 */
package net.jalvinex.wansviewplus.main.device.add.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class MyBluetoothDevice : Serializable {
    var encryptionType = 0
    var version = 0
    var wifiType = 0
    var deviceId = ""
    var prodName = ""
    var vendor = ""
    @Transient
    var device: BluetoothDevice? = null

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(device?.address)
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // A null address, or no default adapter, leaves device null.
        val address = input.readObject() as String?
        device = address?.let { BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(it) }
    }
}
