/*
 * Shows country rows with the name and a plus-prefixed code in a RecyclerView, bolding and ticking
 * each entry whose isSelected flag is set, and reports taps to an optional listener. setItems
 * swaps in a new list and redraws every row. The list is kept by reference, so later changes the
 * caller makes to it show only after another refresh.
 */
package net.jalvinex.wansviewplus.main.account.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean

class CountryCodeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnItemClickListener? = null
    private val context: Context = context
    private var items: MutableList<CountryCodesBean> = ArrayList()

    fun setItems(items: MutableList<CountryCodesBean>){
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each bind sets the icon visibility and both typefaces, because recycled views keep whatever
     * the previous row had. Example: a selected row bound into a view that last showed an
     * unselected one becomes bold with the icon visible.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[viewHolder.adapterPosition]
        if(viewHolder is CountryViewHolder) {
            viewHolder.countryView.text = item.countryName
            viewHolder.codeView.text = "+${item.code}"

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // they are selected.
            viewHolder.selectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            if (item.isSelected) {
                viewHolder.countryView.typeface = Typeface.DEFAULT_BOLD
                viewHolder.codeView.typeface = Typeface.DEFAULT_BOLD
            } else {
                viewHolder.countryView.typeface = Typeface.DEFAULT
                viewHolder.codeView.typeface = Typeface.DEFAULT
            }

            // With no listener set, taps do nothing.
            viewHolder.itemView.setOnClickListener {
                listener?.onItemClick(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false)
        return CountryViewHolder(itemView)
    }

    private inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedIcon: ImageView = itemView.findViewById(R.id.iv_selected)
        val countryView: TextView = itemView.findViewById(R.id.tv_country)
        val codeView: TextView = itemView.findViewById(R.id.tv_code)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, countryCode: CountryCodesBean)
    }
}
