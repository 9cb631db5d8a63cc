/*
 * Shows a list of SIM card entries as RecyclerView rows, each with a slot label, enable controls,
 * status, signal, network mode, carrier, ICCID and a web-management button. Each row is inflated
 * from one layout, and onBindViewHolder puts it in one of three states: no ICCID, ICCID but no
 * src, or a fully reported card. Taps are passed on through the optional SimsItemCallback. upData
 * swaps the whole list and redraws every row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.SimsBean
import net.jalvinex.wansviewplus.support.customview.TextViewItem

/**
 * The enable section appears only when isCanEnable is true (it defaults to false) and more than
 * one card is listed.
 */
class SimsConfigAdapter(
    var context: Context,
    var list: List<SimsBean>,
    private var isCanEnable: Boolean = false
) : RecyclerView.Adapter<SimsConfigAdapter.SimsViewHolder>() {

    /**
     * When this is null, taps do nothing, because every call goes through a safe call.
     */
    var onSimsItemBack: SimsItemCallback? = null

    override fun getItemCount() = list.size

    /**
     * Only the list reference is replaced, and notifyDataSetChanged rebinds every visible row.
     */
    fun upData(data: List<SimsBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sim_config_item, parent, false)
        return SimsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimsViewHolder, position: Int) {
        val bean = list[position]
        // Only positions 0 and 1 get a primary or secondary label; later positions set no label
        // here.
        when (position) {
            0 -> {
                holder.enableCard?.setText(R.string.kra_primary)
            }
            1 -> {
                holder.enableCard?.setText(R.string.kra_secondary)
            }
        }

        // With two cards and isCanEnable true, the section and divider show; with one card they
        // stay hidden whatever the flag says.
        if (itemCount > 1 && isCanEnable) {
            holder.llSimEnable?.visibility = View.VISIBLE
            holder.itemLine?.visibility = View.VISIBLE
            // enable == 1 shows the static enabled label; any other value, such as 0, shows the
            // tappable enable view instead.
            if (bean.enable == 1) {
                holder.enable?.visibility = View.GONE
                holder.enabled?.visibility = View.VISIBLE
            } else {
                holder.enable?.visibility = View.VISIBLE
                holder.enabled?.visibility = View.GONE
            }
        } else {
            holder.llSimEnable?.visibility = View.GONE
            holder.itemLine?.visibility = View.GONE
        }

        // Made visible again before branching, since the fully reported branch hides it and rows
        // are recycled.
        holder.tviServiceStatus?.visibility = View.VISIBLE
        // An empty or null ICCID means no card is loaded, so the status says not loaded, the
        // signal icon is cleared with 0, and the other fields are blanked.
        if (TextUtils.isEmpty(bean.iccid)) {
            //没有配置卡信息
            holder.tviStatus?.setStatus(context.getString(R.string.sims_status_not_load))
            holder.tviSignal?.setRightImage(0)
            holder.tviNetworkMode?.setStatus("")
            holder.tviOperator?.setStatus("")
            holder.tviServiceStatus?.setStatus("")
            holder.tviIccid?.setStatus("")
            holder.btnGoWeb?.visibility = View.GONE
            holder.tvUnofficial?.visibility = View.GONE
        } else {
            // The ICCID is present but src is empty, so every field shows the not-configured text.
            if (TextUtils.isEmpty(bean.src)) {
                holder.tviSignal?.setRightImage(0)
                holder.tviStatus?.setStatus(context.getString(R.string.not_configured))
                holder.tviNetworkMode?.setStatus(context.getString(R.string.not_configured))
                holder.tviOperator?.setStatus(context.getString(R.string.not_configured))
                holder.tviServiceStatus?.setStatus(context.getString(R.string.not_configured))
                holder.tviIccid?.setStatus(context.getString(R.string.not_configured))
                holder.btnGoWeb?.visibility = View.GONE
                holder.tvUnofficial?.visibility = View.GONE

            } else {
                // Status 2 maps to locked, 1 to normal, and any other value to not configured.
                when (bean.status) {
                    2 -> {
                        holder.tviStatus?.setStatus(context.getString(R.string.sim_status_lock))
                    }
                    1 -> {
                        holder.tviStatus?.setStatus(context.getString(R.string.sim_status_normal))
                    }

                    else -> {
                        holder.tviStatus?.setStatus(context.getString(R.string.not_configured))
                    }
                }

                // A card that is not enabled always shows the zero-bar icon, whatever signal it
                // reports.
                if (bean.enable == 1) {
                    // signal values outside 0..4 leave the icon unchanged
                    when (bean.cellularSignal) {
                        0 -> {
                            holder.tviSignal?.setRightImage(R.drawable.icon_signal_0)
                        }
                        1 -> {
                            holder.tviSignal?.setRightImage(R.drawable.icon_signal_1)
                        }
                        2 -> {
                            holder.tviSignal?.setRightImage(R.drawable.icon_signal_2)
                        }
                        3 -> {
                            holder.tviSignal?.setRightImage(R.drawable.icon_signal_3)
                        }
                        4 -> {
                            holder.tviSignal?.setRightImage(R.drawable.icon_signal_4)
                        }
                    }
                } else {
                    holder.tviSignal?.setRightImage(R.drawable.icon_signal_0)
                }
                holder.tviNetworkMode?.setStatus(bean.networkMode)
                holder.tviOperator?.setStatus(bean.carrier)
                holder.tviServiceStatus?.visibility = View.GONE
                holder.tviIccid?.setStatus(bean.iccid)

                // Without a web management URL, the unofficial notice takes the place of the
                // button.
                if (TextUtils.isEmpty(bean.webMgtUrl)) {
                    holder.btnGoWeb?.visibility = View.GONE
                    holder.tvUnofficial?.visibility = View.VISIBLE
                } else {
                    holder.btnGoWeb?.visibility = View.VISIBLE
                    holder.tvUnofficial?.visibility = View.GONE
                }
            }
        }

        // Runs in every branch, after the ICCID status has been set.
        holder.tviIccid?.refresh()
        // The listener captures the position at bind time and passes that index to onEnableClick.
        holder.enable?.setOnClickListener {
            onSimsItemBack?.onEnableClick(position)
        }

        // Passes the bean bound to this row; the button is visible only for a fully reported card
        // with a URL.
        holder.btnGoWeb?.setOnClickListener {
            onSimsItemBack?.onGoWebClick(bean)
        }
    }


    /**
     * Looks up each view once per inflated row; an id missing from the layout leaves its field
     * null, and the binder's safe calls skip it.
     */
    class SimsViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        var llSimEnable: LinearLayout? = view.findViewById(R.id.ll_sim_enable)
        var itemLine: View? = view.findViewById(R.id.item_line)
        var enableCard: TextView? = view.findViewById(R.id.enable_card)
        var enable: TextView? = view.findViewById(R.id.enable)
        var enabled: TextView? = view.findViewById(R.id.enabled)
        var tviStatus: TextViewItem? = view.findViewById(R.id.tvi_status)
        var tviSignal: TextViewItem? = view.findViewById(R.id.tvi_signal)
        var tviNetworkMode: TextViewItem? = view.findViewById(R.id.tvi_network_mode)
        var tviOperator: TextViewItem? = view.findViewById(R.id.tvi_operator)
        var tviServiceStatus: TextViewItem? = view.findViewById(R.id.tvi_service_status)
        var tviIccid: TextViewItem? = view.findViewById(R.id.tvi_iccid)
        var tvUnofficial: TextView? = view.findViewById(R.id.tv_unofficial)
        var btnGoWeb: AppCompatButton? = view.findViewById(R.id.btn_go_web)
    }

    /**
     * The implementer handles enabling the card at a given index and opening web management for a
     * given bean.
     */
    interface SimsItemCallback {
        fun onEnableClick(position: Int)
        fun onGoWebClick(simsBean: SimsBean)
    }
}
