/*
 * Backs a RecyclerView list of InvitesBean items: the row count comes from the optional list, and
 * each row is inflated from item_invite with its title TextView looked up once in the holder.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.jalvinex.wansviewplus.R
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean

class InviteAdapter : RecyclerView.Adapter<InviteAdapter.InviteHolder>{

    var context: Context
    var list: List<InvitesBean>?


    constructor( context: Context, list: List<InvitesBean>?) {
        this.context = context
        this.list = list
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: InviteHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite, parent, false)
        return InviteHolder(view)
    }

    class InviteHolder : RecyclerView.ViewHolder {

        var title: TextView

        constructor(itemView: View) : super(itemView) {
            title = itemView.findViewById(R.id.title)
        }

    }
}
