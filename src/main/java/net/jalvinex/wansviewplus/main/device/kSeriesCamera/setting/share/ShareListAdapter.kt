package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.customview.dialog.LogoffConfirmDialog
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * The accounts a device is shared with. A row opens its permissions; its delete icon stops the
 * share after a confirmation. sendStatus "0" is waiting, "1" received, "3" deleted and "4" (set by
 * the list screen) withdrawn.
 */
class ShareListAdapter(private val context: Context) : RecyclerView.Adapter<ShareListAdapter.Holder>() {

    interface OnItemActionListener {
        fun onStatusChanged(position: Int, flag: Boolean)
        fun onItemRemoved(position: Int)
        fun onItemClick(position: Int, bean: ShareDeviceBean?)
    }

    interface OnReloadListener {
        fun onReload()
    }

    private var items: MutableList<ShareDeviceBean> = mutableListOf()
    private var listener: OnItemActionListener? = null
    private var reloadListener: OnReloadListener? = null
    private var shareLimit = 3

    fun setOnItemActionListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    fun setOnReloadListener(listener: OnReloadListener?) {
        reloadListener = listener
    }

    fun setShareLimit(limit: Int) {
        shareLimit = limit
        notifyDataSetChanged()
    }

    fun getItems(): List<ShareDeviceBean>? = items

    fun setItems(list: List<ShareDeviceBean>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_list_layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.nameText.text = if (TextUtils.isEmpty(bean.receiverName)) context.getString(R.string.set_invitation_sent) else bean.receiverName
        holder.timeText.text = TimeUtils.formatTime(bean.createTs)
        holder.timeLeftText.visibility = View.GONE
        holder.reInviteIcon.visibility = View.GONE
        when (bean.sendStatus) {
            "0" -> show(holder, R.mipmap.ic_share_portrait_wait, R.color.yellow_first, R.string.set_waiting_to_receive)
            "1" -> show(holder, R.mipmap.ic_share_portrait_received, R.color.gray_third, R.string.set_received)
            else -> show(holder, R.mipmap.ic_share_portrait_deleted, R.color.gesture_error_inner_red, R.string.set_been_deleted)
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(pos, items[pos])
        }
        holder.deleteIcon.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) confirmDelete(pos)
        }
    }

    private fun show(holder: Holder, icon: Int, color: Int, text: Int) {
        holder.statusIcon.setImageResource(icon)
        holder.statusText.setText(text)
        holder.statusText.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun confirmDelete(position: Int) {
        val dialog = LogoffConfirmDialog(context)
        dialog.setTitle(context.getString(R.string.set_delete_invitation))
        val bean = items[position]
        dialog.setListener {
            val index = items.indexOfFirst { it.deviceId == bean.deviceId && it.receiverUid == bean.receiverUid }
            if (index >= 0) remove(index)
        }
        dialog.show()
    }

    /** Stops the share; on failure the list is loaded again, as the server may have moved on. */
    private fun remove(position: Int) {
        val bean = items[position]
        UserApiUnit(context).removeSharedUser(bean.deviceId, bean.receiverUid, object : ApiCallback<ResponseBean<*>> {
            override fun onSuccess(result: ResponseBean<*>?) {
                val index = items.indexOf(bean)
                if (index < 0) return
                items.removeAt(index)
                notifyItemRemoved(index)
                listener?.onItemRemoved(index)
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.showShortToast(msg ?: context.getString(R.string.common_error))
                reloadListener?.onReload()
            }
        })
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tv_invite_user_name)
        val timeText: TextView = itemView.findViewById(R.id.tv_invite_time)
        val statusText: TextView = itemView.findViewById(R.id.tv_invite_status)
        val deleteIcon: ImageView = itemView.findViewById(R.id.iv_invite_del)
        val timeLeftText: TextView = itemView.findViewById(R.id.tv_invite_time_left)
        val reInviteIcon: ImageView = itemView.findViewById(R.id.iv_re_invite)
        val statusIcon: ImageView = itemView.findViewById(R.id.iv_image)
    }
}
