/*
 * Binds a list of cloud storage orders into rows of item_cloud_list_layout, showing each plan's
 * level text and icon, a status badge, remaining days and a used/limit device count.
 * onCreateViewHolder stores the parent context and the China-account flag that onBindViewHolder
 * then reads, so binding depends on a holder having been created first. Each holder keeps the
 * layout's original badge, button and color values so a recycled row can be reset when an order
 * matches no special case. The join button either opens HomeActivity or hands the order id and
 * level to onItemClickCallback.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

class CloudSimpleAddAdapter :
    RecyclerView.Adapter<CloudSimpleAddAdapter.SimpleAddHolder>() {

    /**
     * Null until setData is called, and getItemCount then reports 0.
     */
    private var data: List<CloudStorageOrderBean.CloudStorageOrder>? = null
    private var isChinaAccount: Boolean = false
    /**
     * Set together with isChinaAccount in onCreateViewHolder, before any binding reads it.
     */
    private lateinit var context: Context
    var onItemClickCallback: OnItemClickCallback? = null

    fun getData(): List<CloudStorageOrderBean.CloudStorageOrder>? {
        return data
    }

    /**
     * Replaces the list wholesale and redraws every row rather than diffing.
     */
    fun setData(data: List<CloudStorageOrderBean.CloudStorageOrder>) {
        this.data = data
        this.notifyDataSetChanged()
    }

    private fun isCancel(info: CloudStorageOrderBean.CloudStorageOrder): Boolean {
        return TextUtils.equals(info.status, "2")
    }

    private fun isExpired(info: CloudStorageOrderBean.CloudStorageOrder): Boolean {
        return TextUtils.equals(info.status, "3") && info.validTsEnd < System.currentTimeMillis()
    }

    private fun isValid(info: CloudStorageOrderBean.CloudStorageOrder): Boolean {
        return TextUtils.equals(info.status, "1") && info.validTsEnd > System.currentTimeMillis()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: SimpleAddHolder, position: Int) {
        // data is non-null here because getItemCount reports no rows while it is null.
        val info = data!![position]
        val insatnce = SharedMethod
        val content =
            insatnce.levelTextRes(info.level, info.limitDevices, isChinaAccount)
        holder.icon.setImageResource(insatnce.levelIconRes(info.level))
        holder.name.text = context.getString(content)

        // Status "1" with a future end shows active, "2" shows canceled, and "3" with a past end
        // uses the about-to-expire text. Any other status and time pairing shows the layout's default.
        if (isValid(info)) {
            holder.state.setBackgroundColor(ContextCompat.getColor(context, R.color.color_006F7))
            holder.state.setText(R.string.text_cloud_state_plan_is_active)
        } else if (isCancel(info)) {
            holder.state.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFF3C))
            holder.state.setText(R.string.text_cloud_state_plan_is_canceled)
        } else if (isExpired(info)) {
            holder.state.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFC72))
            holder.state.setText(R.string.text_cloud_is_about_to_expire)
        } else {
            // newDrawable builds a fresh drawable from the saved state, so recycled rows don't
            // share one instance.
            holder.state.background = holder.defaultStateBackground?.newDrawable()
            holder.state.text = holder.defaultStateText
        }

        val isPayPay =
            TextUtils.equals(info.product.buyMode, "prepay")
        val paypal = info.paypal
        // Prepay orders, orders without PayPal data and orders whose nextBillingTs is 0 or less
        // count down to validTsEnd; the rest count down to the next PayPal billing.
        val ts = if (paypal != null && paypal.nextBillingTs > 0 && !isPayPay) {
            paypal.nextBillingTs
        } else {
            info.validTsEnd
        }
        // Integer division truncates toward zero: 36 hours left gives 1 day, and a time 12 hours
        // past still gives 0, only going negative after a full day.
        val days = (ts - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
        holder.expire.text =
            String.format(context.getString(R.string.text_details_page_remaining_time), days)
        val numDevice = info.devices.size.toString() + "/" + info.limitDevices
        holder.deviceNum.text = numDevice

        // limitDevices is compared as a string, so 3 devices against "3" counts as full, but a
        // value like "03" would not.
        if (TextUtils.equals(info.devices.size.toString(), info.limitDevices)) {
            holder.deviceNum.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FFFFFF
                )
            )
            holder.join.text = context.getString(R.string.str_has_plan_judge_more_device)
        } else {
            holder.deviceNum.setTextColor(holder.defaultDeviceNumColors)
            holder.join.text = holder.defaultJoinText
        }

        // The listener checks info.devices at click time, so a full plan opens HomeActivity with
        // 2; otherwise the callback, if set, gets the order.
        holder.join.setOnClickListener {
            if (TextUtils.equals(
                    info.devices.size.toString(),
                    info.limitDevices
                )
            ) {
                HomeActivity.start(context, 2)
            } else {
                onItemClickCallback?.onItemClick(info._id, info.level)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleAddHolder {
        context = parent.context
        isChinaAccount = AccountManager.isChinaAccount()
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cloud_list_layout, parent, false)
        return SimpleAddHolder(v)
    }

    class SimpleAddHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var state: TextView = itemView.findViewById(R.id.tv_state)
        var name: TextView = itemView.findViewById(R.id.tv_name)
        var join: AppCompatButton = itemView.findViewById(R.id.btn_join)
        var icon: ImageView = itemView.findViewById(R.id.iv_icon)
        var deviceNum: TextView = itemView.findViewById(R.id.tv_device_num)
        var expire: TextView = itemView.findViewById(R.id.tv_expired_data)
        /**
         * Captured once at inflation, before any bind changes them, so the else branches can
         * restore them.
         */
        val defaultStateText: CharSequence = state.text
        val defaultStateBackground: Drawable.ConstantState? = state.background?.constantState
        val defaultJoinText: CharSequence = join.text
        val defaultDeviceNumColors = deviceNum.textColors
    }

    interface OnItemClickCallback {
        fun onItemClick(orderId: String, level: String)
    }
}
