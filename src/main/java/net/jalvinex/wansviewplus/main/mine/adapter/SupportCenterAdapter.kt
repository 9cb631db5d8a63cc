/*
 * Shows support tips as rows, each with a header image and a button. Assigning mData replaces the
 * list and redraws every row. The button opens the tip's content URL. When the action is inAppWeb
 * it opens the store screen from IStoreService, otherwise it sends an ACTION_VIEW intent. The
 * Context used for both comes from the parent in onCreateViewHolder, which RecyclerView calls
 * before any bind.
 */
package net.jalvinex.wansviewplus.main.mine.adapter

import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.wansviewplus.util.ImageLoader
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.common.IStoreService
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.UserSupportTipBean

class SupportCenterAdapter : RecyclerView.Adapter<SupportCenterAdapter.SupportHolder>() {

    interface OnItemClickListener {
    }
    var mData: ArrayList<UserSupportTipBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: OnItemClickListener?
        get() = null
        set(value) {}
    private lateinit var context: Context

    override fun getItemCount(): Int {
        // A null list yields no rows.
        return mData?.size ?: 0;
    }

    override fun onBindViewHolder(holder: SupportHolder, position: Int) {
        val bean = mData?.get(position)

        ImageLoader.getInstance().loadUrlInContext(context, bean?.tipHdrImgUrl, holder.image);


        // bean is captured at each bind, so the click uses the row's data from bind time.
        holder.go.setOnClickListener {
            if (TextUtils.equals("inAppWeb", bean?.notifyMoreBtnAction)) {
                val service = AjcServiceLoader.load(IStoreService::class.java)
                // Without a content URL, the in-app branch does nothing.
                bean?.tipContentUrl?.let {
                    service.startStoreActivity(context, it, null, false, false, false)
                }
            } else {
                // A null URL returns from the listener before any intent is built.
                val uri: Uri = Uri.parse(bean?.tipContentUrl ?: return@setOnClickListener);
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportHolder {
        context = parent.context;
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_spt_user_support, parent, false)
        return SupportHolder(view);
    }

    class SupportHolder : RecyclerView.ViewHolder {
        lateinit var image: ImageView;
        lateinit var go: AppCompatButton;

        constructor(itemView: View) : super(itemView) {
            image = itemView.findViewById(R.id.iv_user_support)
            go = itemView.findViewById(R.id.btn_support_item_go)
        }
    }

}
