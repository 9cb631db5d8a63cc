/*
 * Binds system message beans into list rows. Each row shows a title, optional content text, the
 * first image, an action icon and a formatted time. A row becomes clickable only when its first
 * action has a non-empty URL. An "app" tag sends that URL to handleAction, which opens in-app
 * screens, and a "web" tag opens it with an ACTION_VIEW intent. setMessages replaces the list and
 * redraws every row.
 */
package net.jalvinex.wansviewplus.main.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.util.TimeUtils;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.SystemMsgViewHolder> {

    private LayoutInflater inflater;
    private List<SystemMsgBean> messages;
    private Context context;

    /**
     * The context is kept for image loading and for starting activities from row clicks.
     */
    public SystemMsgAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        context = ctx;
    }

    public void setMessages(List<SystemMsgBean> data) {
        messages = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder only runs when
        // messages is non-null.
        return null == messages ? 0 : (messages.size() > 0 ? messages.size() : 0);
    }

    @NonNull
    @Override
    public SystemMsgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_system_msg, viewGroup, false);
        return new SystemMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMsgViewHolder viewHolder, int position) {
        SystemMsgBean msg = messages.get(position);
        viewHolder.titleView.setText(msg.title);
        String content = msg.content;
        if (!TextUtils.isEmpty(content)) {
            // Rows are recycled, so a content view hidden for an earlier message must be shown
            // again before new text is set.
            if (!viewHolder.contentView.isShown()) {
                viewHolder.contentView.setVisibility(View.VISIBLE);
            }
            viewHolder.contentView.setText(content);
        } else {
            viewHolder.contentView.setVisibility(View.GONE);
        }
        // Only the first image is shown; ImageLoader loads it by URL into the row's image view.
        if (msg.images.size() > 0) {
            if (!viewHolder.imageView.isShown()) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().loadUrlInContext(context, msg.images.get(0).url, viewHolder.imageView);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        // Only the first action is used. Its tag picks the icon: "web" gets the link icon, and any
        // other tag gets the right arrow.
        if (msg.acts.size() > 0) {
            if (!viewHolder.actIcon.isShown()) {
                viewHolder.actIcon.setVisibility(View.VISIBLE);
            }
            String actionUrl = msg.acts.get(0).url;
            String actionType = msg.acts.get(0).tags;
            if ("web".equals(actionType)) {
                viewHolder.actIcon.setImageResource(R.mipmap.ic_link);
            } else {
                viewHolder.actIcon.setImageResource(R.mipmap.ic_direction_right_mid);
            }
            // Every branch either sets or clears the click listener, so a recycled row never keeps
            // the previous message's click target.
            if (!TextUtils.isEmpty(actionUrl)) {
                viewHolder.itemView.setOnClickListener(v -> {
                    // Tags other than "app" and "web" still show an icon, but clicking the row
                    // does nothing.
                    if ("app".equals(actionType)) {
                        handleAction(actionUrl);
                    } else if ("web".equals(actionType)) {
                        Uri uri = Uri.parse(actionUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.itemView.setOnClickListener(null);
            }
        } else {
            viewHolder.actIcon.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }
        // The cts value is formatted by TimeUtils.formatTime for display.
        viewHolder.timeView.setText(TimeUtils.formatTime(msg.cts));
    }

    class SystemMsgViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, contentView;
        ImageView imageView, actIcon;
        TextView timeView;

        public SystemMsgViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_msg_title);
            contentView = view.findViewById(R.id.tv_msg_content);
            timeView = view.findViewById(R.id.tv_msg_time);
            imageView = view.findViewById(R.id.iv_msg_image);
            actIcon = view.findViewById(R.id.iv_msg_act);
        }
    }

    private void handleAction(String actionUrl) {
        switch (actionUrl) {
            case "app://purchaseCloudStorage":
                Intent intent = new Intent(context, CloudPlanBuyActivity.class);
                context.startActivity(intent);
                break;
            case "app://aboutCloudStorage":
                // Reads a per-user flag from the "ACCOUNT" preferences and defaults to false. For
                // user id 42 the key is IS_CLOUD_NEW_USER_42. The flag is passed to
                // AboutCloudActivity as the "isFree" extra.
                boolean isFree = (boolean) PreferenceStore.getInstance(context, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
                Intent aboutCloudIntent = new Intent(context, AboutCloudActivity.class);
                aboutCloudIntent.putExtra("isFree", isFree);
                context.startActivity(aboutCloudIntent);
                break;
            case "app://systemMessage":
                // This action opens nothing; it only rebinds every row of the current list.
                notifyDataSetChanged();
                break;
        }
    }
}
