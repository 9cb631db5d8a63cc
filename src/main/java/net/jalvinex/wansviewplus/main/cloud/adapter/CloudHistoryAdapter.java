/*
 * Shows cloud storage orders as history cards with plan level, price, billing unit, validity
 * period and state. Each card's state is worked out from the order's status code and its end time
 * compared with the clock at bind time. Only expired orders show a delete icon; every card has a
 * "more" icon. Both icons report to an OrderActionListener, and removeOrder deletes one card by
 * id.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;

public class CloudHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Both formatters are static and shared by all instances, and they format in the device's
     * default time zone.
     */
    private List<CloudStorageOrderBean.CloudStorageOrder> orders;
    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");

    private OrderActionListener actionListener;

    public CloudHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        orders = new ArrayList<>();
    }

    /**
     * 使用中
     */
    private boolean isInUse(CloudStorageOrderBean.CloudStorageOrder o) {
        // Status "1" counts as in use only while validTsEnd, in epoch milliseconds, is still in
        // the future.
        return TextUtils.equals(o.status, "1") && o.validTsEnd > System.currentTimeMillis();
    }

    /**
     * 已取消订阅
     */
    private boolean isUnsubscribed(CloudStorageOrderBean.CloudStorageOrder o) {
        return TextUtils.equals(o.status, "2");
    }

    /**
     * 过期
     */
    private boolean isExpired(CloudStorageOrderBean.CloudStorageOrder o) {
        // Status "3" counts as expired only once validTsEnd is in the past.
        return TextUtils.equals(o.status, "3") && o.validTsEnd < System.currentTimeMillis();
    }


    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final CloudStorageOrderBean.CloudStorageOrder order = orders.get(i);
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        // Type 3 selects the battery icon set; the basic icon and name set here remain unless the
        // level is "2" or "3".
        holder.planIcon.setImageResource(order.type==3? R.mipmap.ic_cloud_storage_plan_battery_basic:R.mipmap.ic_cloud_storage_plan_basic);
        String name = context.getString(R.string.cloud_plan_basic);
        holder.planNameText.setText(name);

        if (TextUtils.equals(order.level, "2")) {
            holder.planIcon.setImageResource(order.type==3? R.mipmap.ic_cloud_storage_plan_battery_extended:R.mipmap.ic_cloud_storage_plan_extence);
            name = context.getString(R.string.cloud_plan_extended);
            holder.planNameText.setText(name);
        } else if (TextUtils.equals(order.level, "3")) {
            holder.planIcon.setImageResource(order.type==3? R.mipmap.ic_cloud_storage_plan_battery_pro:R.mipmap.ic_cloud_storage_plan_pro);
            name = context.getString(R.string.cloud_plan_pro);
            holder.planNameText.setText(name);
        }

        // Currency and amount are joined with no separator.
        holder.priceText.setText(order.product.price.currency + order.product.price.curAmount);

        if(order.type==3){
            holder.userAbleText.setText(context.getString(R.string.set_battery_camera));
        }else {
            holder.userAbleText.setText(context.getString(R.string.cloud_ipc_camera));
        }

        // Yearly plans bought in "prepay" mode read as a one-time payment; other yearly plans read
        // as a yearly subscription, and any other unit leaves both texts unchanged.
        if (TextUtils.equals(order.product.unit, "yearly")) {
            holder.unitText.setText(R.string.cloud_plan_unit_yearly);
            if (TextUtils.equals(order.product.buyMode, "prepay")) {
                holder.typeText.setText(R.string.cloud_one_time_payment);
            }else {
                holder.typeText.setText(R.string.cloud_plan_subscription_yearly);
            }

        } else if (TextUtils.equals(order.product.unit, "monthly")) {
            holder.unitText.setText(R.string.cloud_plan_unit_monthly);
            holder.typeText.setText(R.string.cloud_plan_subscription_monthly);
        } else if (TextUtils.equals(order.product.unit, "quarterly")) {
            holder.unitText.setText(R.string.cloud_plan_unit_quarterly);
            holder.typeText.setText(R.string.cloud_plan_subscription_quarterly);
        }

        holder.timeText.setText(DATE_TIME_FORMAT.format(new Date(order.validTsStart)));
        // The period ends at paypal.nextBillingTs when payMode is set and that value is positive;
        // otherwise it ends at validTsEnd.
        holder.periodText.setText(new StringBuilder()
                .append(DATE_FORMAT.format(new Date(order.validTsStart)))
                .append("-")
                .append(DATE_FORMAT.format(new Date((order.payMode == null || order.paypal.nextBillingTs <= 0) ? order.validTsEnd : order.paypal.nextBillingTs )))
                .toString());

        // The three checks are tried in order; only the expired state shows the delete icon and
        // attaches its listener.
        if (isInUse(order)) {
            holder.stateText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.stateText.setText(R.string.cloud_plan_in_use);
            holder.deleteIcon.setVisibility(View.GONE);
            holder.deleteIcon.setOnClickListener(null);
        } else if (isUnsubscribed(order)) {
            holder.stateText.setBackgroundColor(context.getResources().getColor(R.color.gesture_error_inner_red));
            holder.stateText.setText(R.string.cloud_plan_unsubscribed);
            holder.deleteIcon.setVisibility(View.GONE);
            holder.deleteIcon.setOnClickListener(null);
        } else if (isExpired(order)) {
            holder.stateText.setBackgroundColor(context.getResources().getColor(R.color.gray_third));
            holder.stateText.setText(R.string.cloud_plan_expired);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // Captures this row's order object, not its position, so the callback gets the right
            // order even after other rows shift.
            holder.deleteIcon.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onDeleteClick(order);
                }
            });
        }

        // Every row reports "more" clicks, whatever its state.
        holder.moreIcon.setOnClickListener(v -> {
            if(actionListener != null){
                actionListener.onMoreClick(order);
            }
        });



    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_cloud_buy_history, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    public void setOrders(List<CloudStorageOrderBean.CloudStorageOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first order whose _id matches; an id that is not in the list changes
     * nothing.
     */
    public void removeOrder(String orderId) {
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (TextUtils.equals(orders.get(i)._id, orderId)) {
                    orders.remove(i);
                    notifyItemRemoved(i);
                    // Refreshes the rows after the removed one; for example, removing index 1 from
                    // 5 orders leaves 4 and requests a change for 2 rows from index 1.
                    notifyItemRangeChanged(i, orders.size() - i - 1);
                    break;
                }
            }
        }
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView planIcon;
        private TextView planNameText;
        private TextView stateText;
        private TextView typeText;
        private TextView priceText;
        private TextView unitText;
        private TextView timeText;
        private TextView periodText;
        private ImageView moreIcon;
        private ImageView deleteIcon;
        private TextView userAbleText;

        private HistoryViewHolder(View itemView) {
            super(itemView);
            planIcon = itemView.findViewById(R.id.iv_name);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            planNameText = itemView.findViewById(R.id.tv_name);
            stateText = itemView.findViewById(R.id.tv_state);
            typeText = itemView.findViewById(R.id.tv_type);
            priceText = itemView.findViewById(R.id.tv_price);
            unitText = itemView.findViewById(R.id.tv_unit);
            timeText = itemView.findViewById(R.id.tv_time);
            periodText = itemView.findViewById(R.id.tv_period);
            moreIcon = itemView.findViewById(R.id.iv_more);
            userAbleText = itemView.findViewById(R.id.tv_user_able);
        }
    }

    /**
     * Receiver for the card icons: onMoreClick can fire for any order, onDeleteClick only for an
     * expired one.
     */
    public interface OrderActionListener {
        void onMoreClick(CloudStorageOrderBean.CloudStorageOrder order);
        void onDeleteClick(CloudStorageOrderBean.CloudStorageOrder order);
    }
}
