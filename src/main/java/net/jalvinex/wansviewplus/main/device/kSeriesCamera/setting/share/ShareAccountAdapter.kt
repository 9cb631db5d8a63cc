/*
 * Shows share receivers in a RecyclerView and reports taps on them. The owner passes a list to
 * setUpData, which swaps it in and redraws every row. Each bound row gets a label prefixed by the
 * receiver type and a gray or dark text colour. Taps reach onClickItem only for rows whose isGray
 * is false.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.wansviewplus.R

class ShareAccountAdapter : RecyclerView.Adapter<ShareAccountAdapter.AccountHolder>{

    var context: Context

    var onClickItem: OnItemClickListener? = null
    /**
     * Starts as an empty list, so the item count is 0 before any data is given.
     */
    var data: List<ReceiverBean> = mutableListOf()

    constructor(context: Context) {
        this.context = context
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setUpData(data: List<ReceiverBean>){
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        // Prefixes the name with a localized label for phone, email or ally, e.g. an email
        // receiver shows label + ":" + receiverName. Any other type shows the bare name, which
        // must be non-null or !! throws.
        var userName = when (data[position].receiverType) {
            "phone" -> context.getString(R.string.camera_login_phone) + ":" + data[position].receiverName
            "email" -> context.getString(R.string.camera_login_email) + ":" + data[position].receiverName
            "ally" -> context.getString(R.string.camera_wwid) + ":" + data[position].receiverName
            else -> data[position].receiverName!!
        }

        holder.userName.text = userName
        if (data[position].isGray) {
            holder.userName.setTextColor(ContextCompat.getColor(context, R.color.text_C6C8CC))
        } else {
            holder.userName.setTextColor(ContextCompat.getColor(context, R.color.text_191A1C))
        }

        // The handler keeps this bind's position and reads data at that index when tapped.
        holder.item.setOnClickListener {
            if (!data[position].isGray) {
                onClickItem?.onItemClick(data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_account, parent, false)
        return AccountHolder(view)
    }

    class AccountHolder : RecyclerView.ViewHolder {

        var userName: TextView

        var item: View

        constructor(item: View) : super(item) {
            this.item = item
            userName = item.findViewById(R.id.user_name)
        }

    }

    interface OnItemClickListener {
        fun onItemClick(bean: ReceiverBean)
    }
}
