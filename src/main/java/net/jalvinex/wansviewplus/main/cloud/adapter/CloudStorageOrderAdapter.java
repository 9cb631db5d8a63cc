/*
 * Shows a customer's cloud storage subscriptions as one scrolling list in which each order becomes
 * a header row, one row per bound device, and a footer row, all kept in the flat orderInfos list.
 * setOrders builds that list from a server bean, and refreshDevice, updateHead, removeDevice and
 * addDevices patch it in place while sending RecyclerView the matching change notifications.
 * onBindViewHolder styles each row from the order's level, status, trial flag and remaining days,
 * and from the cached Camera for device rows. Clicks are passed to the OrderClickListener given by
 * setListener; with no listener they are dropped.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ImageLoader;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class CloudStorageOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_PLAN and TYPE_BATTERY are the values accepted for the constructor's type argument and
     * only choose header background images; TYPE_HEAD, TYPE_DATA and TYPE_FOOT are the view types
     * that getItemViewType returns.
     */
    public static int TYPE_BATTERY = 1;
    public static int TYPE_PLAN = 0;
    private static int TYPE_HEAD = 0;
    private static int TYPE_DATA = 1;
    private static int TYPE_FOOT = 2;
    /**
     * Set through setSubscribeFailed and read only when a header with status "3" is bound; the
     * setter sends no notification, so a change shows on the next bind.
     */
    private boolean subscribeFailed = false;
    /**
     * Flat row list in per-order sequence head, zero or more device rows, foot; the update methods
     * depend on this sequence to find an order's header and footer.
     */
    private List<CloudStorageOrderInfo> orderInfos;


    private Context context;
    private LayoutInflater inflater;
    private OrderClickListener listener;
    /**
     * Either TYPE_PLAN or TYPE_BATTERY; any other value leaves the header background unset.
     */
    private int planType;

    public CloudStorageOrderAdapter(Context context, int type) {
        this.context = context;
        this.planType = type;
        inflater = LayoutInflater.from(context);
        orderInfos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return orderInfos == null ? 0 : orderInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (orderInfos != null) {
            if (orderInfos.get(position).isHead) {
                return TYPE_HEAD;
            } else if (orderInfos.get(position).isFoot) {
                return TYPE_FOOT;
            } else {
                return TYPE_DATA;
            }
        }
        // Only reachable if orderInfos is null; RecyclerView's default view type is 0, which has
        // the same value as TYPE_HEAD.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The same row object is used by every branch below and is captured by the click listeners
        // set here.
        CloudStorageOrderInfo info = orderInfos.get(position);
        if (type == TYPE_HEAD) {
            if (planType == TYPE_PLAN) {
                ((HeadHolder) holder).titleContent.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_s_basic);
            } else if (planType == TYPE_BATTERY) {
                ((HeadHolder) holder).titleContent.setBackgroundResource(R.mipmap.ic_cloudstorage_battery_plan_bg_s_basic);
            }

            // Basic name and background are the defaults; level "2" or "3" overwrites both, and
            // any other level keeps Basic.
            String cloudPlan = this.context.getResources().getString(R.string.cloud_plan_basic);
            ((HeadHolder) holder).planName.setText(cloudPlan);
            //plan level  2-Extended, 3-Pro
            if (TextUtils.equals(info.level, "2")) {
                if (planType == TYPE_PLAN) {
                    ((HeadHolder) holder).titleContent.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_s_extented);
                } else if (planType == TYPE_BATTERY) {
                    ((HeadHolder) holder).titleContent.setBackgroundResource(R.mipmap.ic_cloudstorage_battery_plan_bg_s_extended);
                }
                String extendedPlan = this.context.getResources().getString(R.string.cloud_plan_extended);
                ((HeadHolder) holder).planName.setText(extendedPlan);
            } else if (TextUtils.equals(info.level, "3")) {
                if (planType == TYPE_PLAN) {
                    ((HeadHolder) holder).titleContent.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_s_pro);
                } else if (planType == TYPE_BATTERY) {
                    ((HeadHolder) holder).titleContent.setBackgroundResource(R.mipmap.ic_cloudstorage_battery_plan_bg_s_pro);
                }
                String proPlan = this.context.getResources().getString(R.string.cloud_plan_pro);
                ((HeadHolder) holder).planName.setText(proPlan);
            }

            // The second formatted string is the part of the first that SpanUtil colors white, so
            // both take the same cycleDays value.
            String timeNum = String.format(this.context.getResources().getString(R.string.cloud_storage_rolling_days), info.cycleDays);
            String timeNum2 = String.format(this.context.getResources().getString(R.string.cloud_storage_rolling_days_match), info.cycleDays);
            ((HeadHolder) holder).timeNum.setText(SpanUtil.buildColorSpan(timeNum, timeNum2, this.context.getResources().getColor(R.color.white)));

            // The highlighted part is "x" followed by deviceNum, e.g. deviceNum 2 gives "x2",
            // which is colored only if the formatted text contains it.
            String deviceNum = String.format(this.context.getResources().getString(R.string.cloud_plan_camera_num), String.valueOf(info.deviceNum), String.valueOf(info.limitDevices));
            String deviceNum2 = String.valueOf("x" + info.deviceNum);
            ((HeadHolder) holder).deviceNum.setText(SpanUtil.buildColorSpan(deviceNum, deviceNum2, this.context.getResources().getColor(R.color.white)));

            ((HeadHolder) holder).settingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reports the header row object captured at this bind.
                    if (listener != null) {
                        listener.onSettingClick(info);
                    }
                }
            });

            //trialPeriod 1: free trial
            String daysLeftTips;
            boolean isFreeTrial = info.trialPeriod.equals("1");
            if (isFreeTrial) {
                // The "0" text stays in place unless the computed day count below is positive.
                daysLeftTips = String.format(this.context.getResources().getString(R.string.cloud_free_trial_tips), "0");
            } else {
                daysLeftTips = String.format(this.context.getResources().getString(R.string.cloud_plan_days_left), "0");
            }
            // A PayPal next-billing time is used only when present and above zero; otherwise the
            // plan's validTsEnd is the end time, both in milliseconds.
            long end = info.paypal == null || info.paypal.nextBillingTs <= 0 ? info.validTsEnd : info.paypal.nextBillingTs;
            // Integer division by the 86,400,000 ms in a day truncates, e.g. an end 3.5 days ahead
            // gives 3, and a past end gives zero or a negative count.
            long daysLeft = (end - System.currentTimeMillis()) / (24 * 3600 * 1000);
            if (daysLeft > 0) {
                try {
                    if (isFreeTrial) {
                        daysLeftTips = String.format(this.context.getResources().getString(R.string.cloud_free_trial_tips), daysLeft + "");
                    } else {
                        daysLeftTips = String.format(this.context.getResources().getString(R.string.cloud_plan_days_left), daysLeft + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // highlight the number of days
            if (daysLeftTips.contains(String.valueOf(daysLeft))) {
                ((HeadHolder) holder).daysLeft.setText(SpanUtil.buildColorSpan(daysLeftTips, daysLeft + "", this.context.getResources().getColor(R.color.white)));
            } else {
                ((HeadHolder) holder).daysLeft.setText(daysLeftTips);
            }


            // A status other than these three changes no visibility here, so the header keeps
            // whatever its views already showed.
            if (TextUtils.equals(info.status, "1")) {//1: active 2:  unSubscribed  3: expired
                ((HeadHolder) holder).settingIcon.setVisibility(View.VISIBLE);
                ((HeadHolder) holder).unsubscribed.setVisibility(View.INVISIBLE);
                ((HeadHolder) holder).normalItem.setVisibility(View.VISIBLE);
                ((HeadHolder) holder).expiredItem.setVisibility(View.GONE);
                ((HeadHolder) holder).unsubscribedExpired.setVisibility(View.GONE);
            } else if (TextUtils.equals(info.status, "2")) {
                ((HeadHolder) holder).settingIcon.setVisibility(View.VISIBLE);
                ((HeadHolder) holder).unsubscribed.setVisibility(View.VISIBLE);
                ((HeadHolder) holder).unsubscribed.setBackground(this.context.getResources().getDrawable(R.drawable.shape_red_fill));
                String plan_unsubscribed = this.context.getResources().getString(R.string.cloud_plan_unsubscribed);
                ((HeadHolder) holder).unsubscribed.setText(plan_unsubscribed);
                ((HeadHolder) holder).normalItem.setVisibility(View.VISIBLE);
                ((HeadHolder) holder).expiredItem.setVisibility(View.GONE);
                ((HeadHolder) holder).unsubscribedExpired.setVisibility(View.GONE);
            } else if (TextUtils.equals(info.status, "3")) {
                // With status "3" and a failed subscription, the normal block is swapped for the
                // expired block with a failure tip and a gray expired badge.
                if(subscribeFailed){
                    // subscription failed: show the expired layout
                   ((HeadHolder) holder).normalItem.setVisibility(View.GONE);
                    ((HeadHolder) holder).expiredItem.setVisibility(View.VISIBLE);
                    ((HeadHolder) holder).unsubscribed.setVisibility(View.GONE);

                    ((HeadHolder) holder).unsubscribedExpired.setVisibility(View.VISIBLE);
                    ((HeadHolder) holder).unsubscribedExpired.setBackground(this.context.getResources().getDrawable(R.drawable.shape_gray_thrid_fill));
                    ((HeadHolder) holder).expiredTip.setText(this.context.getString(R.string.cloud_plan_subscrib_fail));
                    String plan_expired = this.context.getResources().getString(R.string.cloud_plan_expired);
                    ((HeadHolder) holder).unsubscribedExpired.setText(plan_expired);
                    ((HeadHolder) holder).resubscribeButton.setVisibility(View.INVISIBLE);
                    ((HeadHolder) holder).resubscribeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onResubscribeClick(orderInfos.get(position));
                            }
                        }
                    });
                }else{
                    ((HeadHolder) holder).normalItem.setVisibility(View.VISIBLE);
                    ((HeadHolder) holder).expiredItem.setVisibility(View.GONE);
                    ((HeadHolder) holder).unsubscribedExpired.setVisibility(View.GONE);
                    ((HeadHolder) holder).settingIcon.setVisibility(View.VISIBLE);
                    ((HeadHolder) holder).unsubscribed.setVisibility(View.VISIBLE);

                    ((HeadHolder) holder).unsubscribed.setBackground(this.context.getResources().getDrawable(R.drawable.shape_gray_thrid_fill));
                    String plan_expired = this.context.getResources().getString(R.string.cloud_plan_expired);
                    ((HeadHolder) holder).unsubscribed.setText(plan_expired);
                }

            }

        } else if (type == TYPE_FOOT) {
            // Expired orders hide the footer; otherwise tapping it reports the order's _id.
            if (TextUtils.equals(info.status, "3")) {
                ((FootHolder) holder).footContent.setVisibility(View.GONE);
            } else {
                ((FootHolder) holder).footContent.setVisibility(View.VISIBLE);
                ((FootHolder) holder).footContent.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onFootClick(info._id);
                    }
                });
            }
        } else if (type == TYPE_DATA) {
            // A device row without a device id binds nothing further, including no click
            // listeners.
            String did = info.device.did;
            if(TextUtils.isEmpty(did)){
                return;
            }
            // The camera comes from the application's device cache, so a device the user does not
            // hold locally goes to the null branch below.
            Camera camera = MainApplication.getInstance().getDeviceCache().get(did);

            // load the snapshot
            if (camera != null) {
                // A locally stored realtime_picture.jpg in the device's picture directory is
                // preferred; the camera's snapshotUrl is loaded only when that file does not
                // exist.
                File snapShot = new File(MainApplication.assetLoader.getRealTimePictureDir(did) + "realtime_picture.jpg");
                if (snapShot.exists()) {
                    ImageLoader.getInstance().loadFileInContext(context, snapShot, ((DeviceHolder)holder).deviceImage);
                } else {
                    ImageLoader.getInstance().loadUrlInContext(context, camera.snapshotUrl, ((DeviceHolder)holder).deviceImage);
                }
                ((DeviceHolder)holder).deviceName.setText(DeviceInfoDictionary.getNameByDevice(camera));
                // Expired orders always read expired regardless of the camera's own settings.
                if (TextUtils.equals(info.status, "3")) {
                    ((DeviceHolder)holder).deviceState.setText(R.string.cloud_plan_expired);
                } else {
                    ((DeviceHolder)holder).deviceState.setText(R.string.cloud_storage_inactive);

                    if (camera.cloudStorConfig != null && TextUtils.equals(camera.cloudStorConfig.enable, "1")) {
                        ((DeviceHolder)holder).deviceState.setText(R.string.cloud_storage_active);
                    }
                    ((DeviceHolder)holder).deviceState.setText(R.string.cloud_storage_inactive);
                    // The resulting label is active when a device of type 3 or 4 has action
                    // detection enabled, or otherwise when cloud storage config is enabled; in
                    // every other case it stays inactive.
                    if ((camera.deviceType == 3 || camera.deviceType == 4)
                            && camera.actionDetectConfig != null && TextUtils.equals(camera.actionDetectConfig.enable, "1")){
                        ((DeviceHolder)holder).deviceState.setText(R.string.cloud_storage_active);
                    }else{
                        if (camera.cloudStorConfig != null && TextUtils.equals(camera.cloudStorConfig.enable, "1")) {
                            ((DeviceHolder)holder).deviceState.setText(R.string.cloud_storage_active);
                        }
                    }
                }
            } else {
                // With no cached camera, only a stored snapshot is loaded, the raw device id
                // serves as the name, and the state cannot be active.
                File snapShot = new File(MainApplication.assetLoader.getRealTimePictureDir(did) + "realtime_picture.jpg");
                if (snapShot.exists()) {
                    ImageLoader.getInstance().loadFileInContext(context, snapShot, ((DeviceHolder)holder).deviceImage);
                }
                ((DeviceHolder)holder).deviceName.setText(info.device.did);
                if (TextUtils.equals(info.status, "3")) {
                    ((DeviceHolder)holder).deviceState.setText(R.string.cloud_plan_expired);
                } else {
                    ((DeviceHolder)holder).deviceState.setText(R.string.cloud_storage_inactive);
                }
            }

            // Expired rows send a tap anywhere on the row to onOrderClick; other rows split it,
            // with the device frame going to onOrderClick and the rest of the row to
            // onDeviceClick.
            if (TextUtils.equals(info.status, "3")) {
                ((DeviceHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOrderClick(info);
                        }
                    }
                });
            } else {
                ((DeviceHolder)holder).deviceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOrderClick(info);
                        }
                    }
                });
                ((DeviceHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeviceClick(info);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than head or foot inflates a device row, so the TYPE_DATA value is
        // never compared here.
        if (viewType == TYPE_HEAD) {//头
            View view = inflater.inflate(R.layout.item_cloud_order_head, parent, false);
            viewHolder = new HeadHolder(view);
        } else if (viewType == TYPE_FOOT) {//尾
            View view = inflater.inflate(R.layout.item_cloud_order_foot, parent, false);
            viewHolder = new FootHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_cloud_order_data, parent, false);
            viewHolder = new DeviceHolder(view);
        }
        return viewHolder;
    }


    public void setSubscribeFailed(boolean subscribeFailed){
        this.subscribeFailed = subscribeFailed;
    }
    /**
     * Finds the first device row whose order id and device id both match and rebinds only that
     * row; header and footer rows are skipped because they carry no single device.
     */
    public void refreshDevice(String orderId, String did) {
        if (orderInfos == null || orderInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < orderInfos.size(); i++) {
            CloudStorageOrderInfo info = orderInfos.get(i);
            if (info.isFoot || info.isHead) {
                continue;
            }
            if (TextUtils.equals(orderId, info._id) && TextUtils.equals(info.device.did, did)) {
                // A null payload makes RecyclerView do a full rebind of the row.
                notifyItemChanged(i, null);
                return;
            }
        }
    }
    public void setListener(OrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing and notifying first, then reporting the whole rebuilt list as inserted, replaces
     * every old row; e.g. one order with two devices produces rows head, device, device, foot at
     * positions 0 to 3.
     */
    public void setOrders(CloudStorageOrderBean orderBean) {
        orderInfos.clear();
        notifyDataSetChanged();
        // Create new data
        for (CloudStorageOrderBean.CloudStorageOrder o : orderBean.orders) {
            // The header is appended before the order's devices and the footer after them, which
            // gives the row sequence that the update methods rely on.
            orderInfos.add(CloudStorageOrderInfo.getTittle(o, orderBean.relDids));
            if (o.devices != null && o.devices.size() > 0) {
                for (int j = 0; j < o.devices.size(); j++) {
                    orderInfos.add(CloudStorageOrderInfo.getData(o, o.devices.get(j), orderBean.relDids));
                }
            }
            orderInfos.add(CloudStorageOrderInfo.getFoot(o, orderBean.relDids));
        }
        notifyItemRangeInserted(0, orderInfos.size());

    }

    /**
     * Every header whose _id matches is replaced by the given object and rebound; non-matching
     * headers and all other rows stay untouched.
     */
    public void updateHead(CloudStorageOrderInfo info) {
        if (orderInfos == null || orderInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < orderInfos.size(); i++) {
            if (orderInfos.get(i).isHead) {
                if (TextUtils.equals(orderInfos.get(i)._id, info._id)) {
                    orderInfos.set(i, info);
                    notifyItemChanged(i, null);
                }
            }
        }

    }

    /**
     * Removes the first device row matching both ids, then decrements deviceNum in its order's
     * header so the camera count updates.
     */
    public void removeDevice(String orderId, String did) {
        if (orderInfos == null || orderInfos.size() <= 0) {
            return;
        }
        // Because headers come before their devices, the last header seen before the match is that
        // device's own header, and removing a later row does not shift its index.
        int headPosition = 0;
        for (int i = 0; i < orderInfos.size(); i++) {
            if(orderInfos.get(i).isHead){
                headPosition = i;
            }
            CloudStorageOrderInfo info = orderInfos.get(i);
            if (info.isFoot || info.isHead) {
                continue;
            }
            if (TextUtils.equals(orderId, info._id) && TextUtils.equals(info.device.did, did)) {
                orderInfos.remove(i);
                notifyItemRemoved(i);
                // Rows after the removed one are rebound so they no longer use stale positions.
                notifyItemRangeChanged(i, orderInfos.size() - 1 - i);

                CloudStorageOrderInfo headInfo = orderInfos.get(headPosition);
                if(headInfo.isHead){
                    // The isHead check guards the decrement in case position 0 was kept because no
                    // header had been seen.
                    headInfo.deviceNum--;
                }
                notifyItemChanged(headPosition);
                return;
            }


        }

    }

    /**
     * Adds one device row per id to the given order, placing them just before its footer, and
     * raises the header's deviceNum by the number of ids.
     */
    public void addDevices(String orderId, List<String> devices) {
        if (devices == null || devices.size() == 0) {
            return;
        }

        CloudStorageOrderInfo headInfo = null;
        CloudStorageOrderInfo footInfo = null;
        // If more than one header or footer shares the order id, the last one in the list is used.
        for (CloudStorageOrderInfo info : orderInfos) {
            if (info.isHead&&TextUtils.equals(orderId,info._id)) {
                headInfo = info;
            }if (info.isFoot&&TextUtils.equals(orderId,info._id)) {
                footInfo = info;
            }
        }
        if (headInfo != null) {
            headInfo.deviceNum += devices.size();
            notifyItemChanged(orderInfos.indexOf(headInfo));
        }
        if (footInfo != null) {
            List<CloudStorageOrderInfo> infos = new ArrayList<>();
            for (int i=0;i<devices.size();i++) {
                // Each new row is built from the footer row together with the device id, so it
                // takes the order's data from the footer.
                infos.add(new CloudStorageOrderInfo(footInfo, devices.get(i)));
            }
            int footPosition = orderInfos.indexOf(footInfo);
            // Inserting at the footer's index moves the footer down; e.g. head 0, devices 1 and 2,
            // foot 3, adding two ids puts them at 3 and 4 and the footer at 5.
            orderInfos.addAll(footPosition, infos);
            notifyItemRangeInserted(footPosition, infos.size());
            // Rebinding starts at the row just before the footer's new index and runs to the end
            // of the list.
            notifyItemRangeChanged(orderInfos.indexOf(footInfo) - 1, orderInfos.size() - orderInfos.indexOf(footInfo) + 1);
        }
    }

    /**
     * Any failing lookup, such as a position out of range, returns null instead of throwing.
     */
    public CloudStorageOrderInfo getItem(int position) {
        try {
            return orderInfos.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds the header row's views; the status logic in onBindViewHolder switches between the
     * normal block and the expired block with its resubscribe button.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        private TextView planName;
        private TextView deviceNum;
        private TextView timeNum;
        private TextView daysLeft;
        private TextView unsubscribed;
        private TextView expiredTip;
        private TextView unsubscribedExpired;
        private ImageView settingIcon;
        private LinearLayout titleContent;
        private LinearLayout normalItem;
        private LinearLayout expiredItem;
        private Button resubscribeButton;
        private HeadHolder(View itemView) {
            super(itemView);
            titleContent = itemView.findViewById(R.id.rl_tittle_content);

            planName = (TextView) itemView.findViewById(R.id.tv_plan_name);
            deviceNum = itemView.findViewById(R.id.tv_device_num);
            daysLeft = itemView.findViewById(R.id.tv_plan_days_left);
            unsubscribed = itemView.findViewById(R.id.tv_unsubscribed);
            settingIcon = itemView.findViewById(R.id.iv_setting);
            timeNum = (TextView) itemView.findViewById(R.id.tv_time_num);

            expiredTip = (TextView)itemView.findViewById(R.id.tv_item_expired_tip);
            TextView cardType = (TextView)itemView.findViewById(R.id.tv_card_type);
            unsubscribedExpired = itemView.findViewById(R.id.tv_unsubscribed_expired);
            normalItem = itemView.findViewById(R.id.item_normal);
            expiredItem = itemView.findViewById(R.id.item_expired);
            resubscribeButton = itemView.findViewById(R.id.btn_re_sub);
        }
    }

    /**
     * rootView is the whole row and deviceLayout the device frame inside it, so the two can carry
     * different click listeners.
     */
    private class DeviceHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView deviceImage;
        private TextView deviceName;
        private TextView deviceState;
        private FrameLayout deviceLayout;

        private DeviceHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            deviceImage = itemView.findViewById(R.id.iv_device);
            deviceName = itemView.findViewById(R.id.tv_device_name);
            deviceState = itemView.findViewById(R.id.tv_device_state);

            deviceLayout = itemView.findViewById(R.id.fl_device);
        }
    }

    /**
     * footContent is the only view the footer binds; it is hidden for expired orders.
     */
    private class FootHolder extends RecyclerView.ViewHolder {
        private LinearLayout footContent;

        private FootHolder(View itemView) {
            super(itemView);
            footContent = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Callbacks for header settings, footer, device frame, resubscribe and row taps, each fired
     * from onBindViewHolder's listeners.
     */
    public interface OrderClickListener {
        void onSettingClick(CloudStorageOrderInfo info);

        void onFootClick(String orderId);

        void onOrderClick(CloudStorageOrderInfo info);

        void onResubscribeClick(CloudStorageOrderInfo info);

        void onDeviceClick(CloudStorageOrderInfo info);
    }

}
