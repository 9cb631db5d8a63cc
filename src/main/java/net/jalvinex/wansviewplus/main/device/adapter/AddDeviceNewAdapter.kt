/*
 * Shows add-device entries in a RecyclerView with two kinds of row: section titles and device
 * cards. getItemViewType picks the kind from each entry's isTitle(), onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it from mData at the same position. A tap on a
 * card hands that entry to onItemClickListener. Only assigning mData triggers a redraw, so
 * changing the list in place does not update the rows.
 */
package net.jalvinex.wansviewplus.main.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceItem
import net.jalvinex.wansviewplus.util.gone
import net.jalvinex.wansviewplus.util.visible

class AddDeviceNewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View type for a device card; onCreateViewHolder and onBindViewHolder both branch on
         * these two values.
         */
        private const val ADD_DEVICE_VIEW_ITEM = 1
        private const val ADD_DEVICE_VIEW_TITLE = 2
    }

    /**
     * Assigning a list redraws every row, so a longer, shorter, empty or null list is shown as it is.
     */
    var mData: ArrayList<AddDeviceItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    /**
     * Returns -1 when mData is null. That matches neither constant, but getItemCount is 0 then, so
     * no row asks for it.
     */
    override fun getItemViewType(position: Int): Int {
        return mData?.let {
            if (it[position].isTitle()) {
                ADD_DEVICE_VIEW_TITLE
            } else {
                ADD_DEVICE_VIEW_ITEM
            }
        } ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == ADD_DEVICE_VIEW_ITEM) {
            val item = holder as AddDeviceViewItem
            val data = mData?.get(position)
            // The icon and the new badge are set only when an entry exists. With a null entry, a
            // recycled row keeps what it showed before.
            data?.let { item.model.setImageResource(it.getIconRes()) }
            data?.let {
                if (it.isNew()) {
                    item.new.visible()
                } else {
                    item.new.gone()
                }
            }
            // Brand and product name fall back to an empty string, so a recycled card never keeps
            // old text.
            item.brand.text = data?.getBrand() ?: ""
            item.prodName.text = data?.getProdName() ?: ""
            // The listener is read at tap time, so one set after binding still gets the tap. The
            // entry passed is the one captured when the row was bound.
            item.card.setOnClickListener {
                onItemClickListener?.onItemClick(data!!)
            }
        } else if (holder.itemViewType == ADD_DEVICE_VIEW_TITLE) {
            mData?.get(position)?.let {
                (holder as AddDeviceViewTitle).title.setText(it.getTitleRes())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ADD_DEVICE_VIEW_ITEM) {
            val root =
                LayoutInflater.from(parent.context).inflate(R.layout.add_device_new_item, parent, false)
            return AddDeviceViewItem(root)
        } else if (viewType == ADD_DEVICE_VIEW_TITLE) {
            val root =
                LayoutInflater.from(parent.context).inflate(R.layout.add_device_title, parent, false)
            return AddDeviceViewTitle(root)
        }
        // Any other view type falls back to a title row.
        return AddDeviceViewTitle(
            LayoutInflater.from(parent.context).inflate(R.layout.add_device_title, parent)
        )
    }

    /**
     * Looks up the card's views once, when the row is created, so binding only sets their
     * contents.
     */
    class AddDeviceViewItem(view: View) : RecyclerView.ViewHolder(view) {
        val model: ImageView = view.findViewById(R.id.adni_model)
        val brand: TextView = view.findViewById(R.id.adni_brand)
        val prodName: TextView = view.findViewById(R.id.adni_product_name)
        val card: FrameLayout = view.findViewById(R.id.addi_add_device_new_root)
        val new: ImageView = view.findViewById(R.id.adni_is_new)
    }

    class AddDeviceViewTitle(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.adt_title)
    }

    interface OnItemClickListener {
        fun onItemClick(data: AddDeviceItem)
    }
}
