/*
 * Lists Bluetooth devices found by a scan, one row each with an icon, a name, an ID and a pair
 * button. As a ListAdapter, it updates rows when a new list is submitted, and BluetoothDiffer
 * decides which rows changed. itemType picks both the row layout and how the name is filled: 0
 * uses the plain search layout, and any other value uses the bind-type layout, which also shows
 * the product name. Views already inflated keep their layout, so itemType should be set before
 * rows are created. Taps on pair go to onBluetoothItemCallback.
 */
package net.jalvinex.wansviewplus.main.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice
import android.text.TextUtils
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary

class BluetoothScanAdapter :
    ListAdapter<MyBluetoothDevice, BluetoothScanAdapter.BluetoothScanHolder>(BluetoothDiffer()) {

    var onBluetoothItemCallback: BluetoothItemCallback? = null
    var itemType: Int = 0

    override fun onBindViewHolder(holder: BluetoothScanHolder, position: Int) {
        val item = getItem(position)
        // The icon is looked up by product name alone, with an empty second argument.
        val iconByType = DeviceInfoDictionary.getIconByType(item.prodName, "")
        val originNameResByDevice =
            DeviceInfoDictionary.getOriginNameResByDevice(item.prodName, item.vendor)
        holder.model.setImageResource(iconByType)
        // For type 0, the raw product name is shown only in the maker's own build ("AJC") and when
        // it names a model of the device table (not a generic BLE name). Otherwise the
        // dictionary's name resource is used.
        if (itemType == 0) {
            // TextUtils.equals returns false for a null vendorCode instead of throwing, so that
            // case takes the dictionary name.
            if (TextUtils.equals(ApiConfig.vendorCode, "AJC")) {
                if (!DeviceInfoDictionary.isSupport(item.prodName)) {
                    holder.name.setText(originNameResByDevice)
                } else {
                    holder.name.setText(item.prodName)
                }
            } else {
                holder.name.setText(originNameResByDevice)
            }
        } else {
            // Non-zero types always show the dictionary name and add the raw product name on its
            // own line.
            holder.name.setText(originNameResByDevice)
            holder.prodName.text = item.prodName
        }

        holder.deviceId.text = item.deviceId
        holder.pair.setOnClickListener {
            // Passes the position and item captured at bind time together with the tap.
            onBluetoothItemCallback?.onItemClick(position, item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothScanHolder {
        return BluetoothScanHolder(
            LayoutInflater.from(parent.context).inflate(
                if (itemType == 0) R.layout.bluethooth_search_item else R.layout.bluethooth_search_item_bind_type, parent,
                false
            )
        )
    }

    inner class BluetoothScanHolder(view: View) : RecyclerView.ViewHolder(view) {
        val model: ImageView = view.findViewById(R.id.adni_model)
        val name: TextView = view.findViewById(R.id.bsi_name)
        val prodName: TextView = view.findViewById(R.id.bsi_product_name)
        val deviceId: TextView = view.findViewById(R.id.bsi_id)
        val pair: AppCompatButton = view.findViewById(R.id.bsi_pair)
    }

    interface BluetoothItemCallback {
        fun onItemClick(position: Int, myBluetoothDevice: MyBluetoothDevice)
    }

    /**
     * DiffUtil first calls areItemsTheSame (same deviceId means same row), then areContentsTheSame
     * (same address means no rebind). For example, the same deviceId with a new address keeps the
     * row but rebinds it.
     */
    class BluetoothDiffer : DiffUtil.ItemCallback<MyBluetoothDevice>() {
        override fun areContentsTheSame(
            oldItem: MyBluetoothDevice,
            newItem: MyBluetoothDevice
        ): Boolean {
            // Two entries with null devices compare equal, because null == null.
            return oldItem.device?.address == newItem.device?.address
        }

        override fun areItemsTheSame(
            oldItem: MyBluetoothDevice,
            newItem: MyBluetoothDevice
        ): Boolean {
            return oldItem.deviceId == newItem.deviceId
        }
    }
}
