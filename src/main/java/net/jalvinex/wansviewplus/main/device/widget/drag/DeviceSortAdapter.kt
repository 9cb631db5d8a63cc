package net.jalvinex.wansviewplus.main.device.widget.drag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import java.util.Collections

/**
 * The devices in their list order, one row each; DragSortCallback moves rows. A null entry (an id
 * no longer in the device cache) keeps its place and shows no name.
 */
class DeviceSortAdapter(context: Context) : RecyclerView.Adapter<DeviceSortAdapter.SortHolder>() {
    private val inflater = LayoutInflater.from(context)
    private val data = ArrayList<Camera?>()

    class SortHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_sort_name)
    }

    fun setData(cameras: List<Camera?>) {
        data.clear()
        data.addAll(cameras)
        notifyDataSetChanged()
    }

    /** The devices in their current order, without the null entries. */
    fun getData(): List<Camera> = data.filterNotNull()

    fun move(from: Int, to: Int) {
        Collections.swap(data, from, to)
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortHolder {
        return SortHolder(inflater.inflate(R.layout.item_device_sort, parent, false))
    }

    override fun onBindViewHolder(holder: SortHolder, position: Int) {
        val camera = data[position]
        holder.nameView.text = if (camera == null) "" else DeviceInfoDictionary.getNameByDevice(camera)
    }

    override fun getItemCount(): Int = data.size
}
