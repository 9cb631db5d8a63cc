/*
 * Shows a list of add-device entries as small, big or Aj small cards, and turns any action on a
 * card into a startToAddDevice call on listener. setItems swaps the whole list and redraws every
 * row. getItemViewType picks each row's card from the entry's bindType and the build settings, and
 * onCreateViewHolder builds the matching view.
 */
package net.jalvinex.wansviewplus.main.device.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.customview.ActionListener
import net.jalvinex.base.recycleview.BaseViewHolder
import net.jalvinex.base.viewmodel.BaseCustomViewModel
import net.jalvinex.wansviewplus.AddDeviceViewModel
import net.jalvinex.wansviewplus.main.device.widget.AddDeviceAjViewSmall
import net.jalvinex.wansviewplus.main.device.widget.AddDeviceViewBig
import net.jalvinex.wansviewplus.main.device.widget.AddDeviceViewSmall
import net.jalvinex.wansviewplus.support.core.api.ApiConfig

class AddDeviceAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var items: ArrayList<AddDeviceViewModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context

        // Type 1 gives the small card and 3 the Aj small card; 2, -1 and any other value give the
        // big card.
        return when (viewType) {
            1 -> BaseViewHolder(AddDeviceViewSmall(context))
            2 -> BaseViewHolder(AddDeviceViewBig(context))
            3 -> BaseViewHolder(AddDeviceAjViewSmall(context))
            else -> BaseViewHolder(AddDeviceViewBig(context))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        items?.let {
            holder.bind(it[holder.adapterPosition])
            // Set again on each bind so a recycled card reports its current entry; listener is
            // read only when the action fires, so it may be assigned after binding.
            holder.customView.setActionListener(object : ActionListener {
                override fun onAction(action: String, view: View, model: BaseCustomViewModel) {
                    listener?.startToAddDevice(model as AddDeviceViewModel)
                }
            })
        }

    }

    override fun getItemCount(): Int = items?.size ?: 0

    // 1 = small card, 2 = big card
    override fun getItemViewType(position: Int): Int {
        val items = this.items ?: return -1
        // This check comes before bindType, so on a big-card-only build every row gets type 2.
        if (ApiConfig.isBigCardOnlyBuild()) {
            return 2
        }

        // For example, bindType 5 gives 2, or 1 on a small-IPC build; 22 gives 1; 30 gives -1,
        // which ends up as a big card.
        return when (items[position].bindType) {
            1, 2, 3, 4, 5, 19, 20, 42, 51, 61 -> {
                return if (ApiConfig.isSmallIpcCardBuild()) {
                    1
                } else {
                    2
                }
            }

            6, 7, 8, 9, 10, 11, 12, 14, 13, 15, 16, 17, 18 -> 1
            22 -> 1
            else -> -1
        }
    }

    fun setItems(items: ArrayList<AddDeviceViewModel>?) {
        this.items = items
        notifyDataSetChanged()
    }

    var listener: DeviceContainerListener? = null

    interface DeviceContainerListener {
        fun startToAddDevice(model: AddDeviceViewModel)
    }

}
