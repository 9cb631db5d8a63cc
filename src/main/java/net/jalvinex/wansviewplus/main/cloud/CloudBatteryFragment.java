/*
 * Shows the cloud storage orders for battery cameras in a pull-to-refresh list, or an empty state
 * with upgrade text and a buy button when there are none. After the views are built, initData
 * creates the API client and calls loadPlan. loadPlan fetches the plan list and then chains to
 * loadOrders whether or not that fetch succeeded. loadOrders fetches orders, swaps the list and
 * the empty layout, and posts a CloudPurchaseEvent. Adapter clicks open other screens with request
 * codes 10, 11 and 12, and onActivityResult patches the adapter and orderBean and then reloads. A
 * PlanRefreshEvent on the EventBus refetches only the orders.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.common.event.AccountStatusEvent;
import net.jalvinex.wansviewplus.common.event.CloudPurchaseEvent;
import net.jalvinex.wansviewplus.common.event.PlanRefreshEvent;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * planBean, orderBean and ordersRefreshed are shared by the fetch callbacks, the adapter click
 * handlers and onActivityResult.
 */
public class CloudBatteryFragment extends WVFragment implements View.OnClickListener {

    /**
     * Assigned in initData during onViewCreated; loadPlan, loadOrders and onPlanRefresh also use
     * refreshLayout, so they depend on the view having been created.
     */
    private CloudStorageApi cloudApi;
    // 标题
    private TextView noteTitleView;
    //title 购买按钮
    private TextView buyButton;
    // 介绍
    private TextView introductionView;
    private TextView noteContentView;

    /**
     * Shown instead of the list when a fetch returns no orders and when the order fetch fails.
     */
    private LinearLayout emptyLayout;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView orderList;
    /**
     * Becomes true once onPlanRefresh has delivered orders; from then on loadOrders stops
     * overriding the adapter's subscribe-failed flag with trial counts.
     */
    private boolean ordersRefreshed = false;

    /**
     * Latest plan list, null until the first successful getPlanList. A failed fetch keeps the
     * previous value; loadOrders reads trial counts from it and openExpiredPage reads packages.
     */
    private CloudStoragePlanBean planBean;
    /**
     * Latest order list from either order fetch, null until one succeeds; the click handlers and
     * onActivityResult read its orders and relDids.
     */
    private CloudStorageOrderBean orderBean;
    private CloudStorageOrderAdapter orderAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy tie the event subscription to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches views. Unlike loadOrders, it marks the user
     * as not new and clears subscribeFailed, and it neither posts CloudPurchaseEvent nor resets
     * the empty-state texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanRefresh(PlanRefreshEvent event) {
        refreshLayout.setRefreshing(true);
        // Same status filter and third argument as loadOrders, so both fetches request the same
        // set of orders.
        List<Integer> status = new ArrayList<>();
        status.add(1);
        status.add(2);
        cloudApi.getOrderList(null, status, 3, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean obj) {
                refreshLayout.setRefreshing(false);
                orderBean = obj;
                if (hasOrders(obj)) {
                    // The key is per user; for user id "42" it becomes "IS_CLOUD_NEW_USER_42". It
                    // is stored as false because the user has at least one order.
                    PreferenceStore.getInstance(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
                    orderList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);

                    ordersRefreshed = true;
                    orderAdapter.setSubscribeFailed(false);
                    orderAdapter.setOrders(obj);
                } else {
                    orderList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                refreshLayout.setRefreshing(false);
                orderList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        // A clickable root consumes touches so that they do not fall through to views underneath.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化内容
        emptyLayout = view.findViewById(R.id.ll_cloud_none);
        introductionView = view.findViewById(R.id.tv_cloud_introduction);
        noteTitleView = view.findViewById(R.id.tv_cloud_note_title);
        noteContentView = view.findViewById(R.id.tv_cloud_note_content);
        buyButton = view.findViewById(R.id.btn_cloud_buy);
        initTexts();

        refreshLayout = view.findViewById(R.id.layout_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        orderList = view.findViewById(R.id.rv_message_list);
        orderList.setLayoutManager(new LinearLayoutManager(activity));
        orderList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int position = orderList.getChildAdapterPosition(view);
                // 分组头部（第一项除外）上方留出间距
                if (position != 0
                        && orderAdapter != null && orderAdapter.getItem(position) != null
                        && orderAdapter.getItem(position).isHead) {
                    // dp2px converts the 8dp gap to pixels for the screen density; every other
                    // item keeps the zero offsets left by super.
                    outRect.set(0, DensityUtils.dp2px(activity, 8), 0, 0);
                }
            }
        });
        // Must exist before bindListeners attaches its listener, and it is read by the item
        // decoration above.
        orderAdapter = new CloudStorageOrderAdapter(activity, CloudStorageOrderAdapter.TYPE_BATTERY);
        orderList.setAdapter(orderAdapter);
        ((SimpleItemAnimator) orderList.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置动画
        AlphaAnimation alphaAniamtion = new AlphaAnimation(0.0f,1.0f);
        alphaAniamtion.setDuration(200);
        // A delay of 0.5 is a fraction of the 200 ms duration, so each child fades in 100 ms after
        // the one before it; for example, the third child starts at 200 ms.
        LayoutAnimationController lac = new LayoutAnimationController(alphaAniamtion, 0.5f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        orderList.setLayoutAnimation(lac);
        introductionView.setOnClickListener(this);
        buyButton.setOnClickListener(this);



        // Runs after refreshLayout and the adapter are set up, because loadPlan calls
        // setRefreshing at once and later hands results to the adapter.
        initData();
        //初始化监听方法
        bindListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cloud_introduction:
                // initTexts is the only shown code that sets this tag, always to false; the cast
                // unboxes that Boolean.
                boolean isFreePage = (boolean) v.getTag();
                Intent intent = new Intent(activity, CloudAboutActivity.class);
                intent.putExtra("isFree", isFreePage);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.btn_cloud_buy:
                // Posts the account status event before opening the purchase screen, then records
                // one buy-start click.
                EventBus.getDefault().post(new AccountStatusEvent(false));
                Intent subscribeIntent = new Intent(activity, CloudPlanBuyActivity.class);
                subscribeIntent.putExtra("type", 1);
                startActivity(subscribeIntent);
                AnalyticsTracker.getInstance(getActivity()).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        DeviceApiUnit deviceApi = new DeviceApiUnit(activity);
        // Must be created before loadPlan, which uses it straight away.
        cloudApi = new CloudStorageApi(activity);
        loadPlan();
    }

    /**
     * 注册事件监听
     */
    private void bindListeners() {
        introductionView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // A pull refreshes the full chain, plans first and then orders.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPlan();
            }
        });
        orderAdapter.setListener(new CloudStorageOrderAdapter.OrderClickListener() {
            @Override
            public void onFootClick(String orderId) {
                Intent intent = new Intent(activity, CloudAddDeviceActivity.class);
                // Finds the tapped order and computes the free slots as limitDevices minus bound
                // devices. A limit of "4" with 3 devices leaves 1 and continues; with 4 devices it
                // leaves 0, which shows the toast and returns without launching. If no id matches,
                // the screen opens without these extras. Integer.parseInt throws on a non-numeric
                // limit.
                for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        int limitDevices = Integer.parseInt(order.limitDevices);
                        intent.putExtra("limitDevices", limitDevices - (order.devices == null ? 0 : order.devices.size()));
                        intent.putExtra("CloudStorageOrder", order);
                        if (limitDevices - (order.devices == null ? 0 : order.devices.size()) <= 0) {
                            ToastUtil.showShortToast(String.format(getString(R.string.cloud_most_devices_added), limitDevices));
                            return;
                        }
                    }
                }
                intent.putExtra("deviceType", 1);
                // Copies relDids into a new ArrayList so the add-device screen gets the device ids
                // already bound.
                ArrayList<String> myDevices = new ArrayList<>(orderBean.relDids);
                intent.putStringArrayListExtra("devices", myDevices);
                // The result comes back in onActivityResult under request code 11.
                startActivityForResult(intent, 11);
            }

            @Override
            public void onResubscribeClick(CloudStorageOrderInfo info) {
                openExpiredPage(info);
            }

            @Override
            public void onSettingClick(CloudStorageOrderInfo info) {
                Intent intent = new Intent(activity, CloudPlanSettingActivity.class);
                intent.putExtra("CloudStorageOrderInfo", info);
                // The result comes back in onActivityResult under request code 12 and updates the
                // group head.
                startActivityForResult(intent, 12);
            }

            @Override
            public void onDeviceClick(CloudStorageOrderInfo info) {
                // If the device is not in the cache, the storage screen opens directly. A cached
                // camera whose refreshStatus is 0 only shows a connecting snackbar. Any other
                // status opens the screen. When several orders share the id, the last match
                // supplies the extra.
                String deviceId = info.device.did;
                Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                if (camera == null) {
                    Intent intent = new Intent(activity, CloudStorageBatteryActivity.class);
                    intent.putExtra("deviceId", info.device.did);
                    for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, info._id)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                    // Request code 10 lets onActivityResult handle device removal or refresh.
                    startActivityForResult(intent, 10);

                } else {
                    if (camera.refreshStatus == 0) {
                        ToastUtil.showSnackbar(refreshLayout, R.string.home_connecting);
                    } else {
                        Intent intent = new Intent(activity, CloudStorageBatteryActivity.class);
                        intent.putExtra("deviceId", info.device.did);
                        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                            if (TextUtils.equals(order._id, info._id)) {
                                intent.putExtra("CloudStorageOrder", order);
                            }
                        }
                        startActivityForResult(intent, 10);
                    }
                }
            }

            @Override
            public void onOrderClick(CloudStorageOrderInfo info) {
                // Playback starts only when the device is in the cache; otherwise an invalid-play
                // toast is shown.
                String deviceId = info.device.did;
                Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
                if (camera == null) {
                    ToastUtil.showShortToastReused(R.string.play_error_invalid);
                } else {
                    BatteryPlayActivity.startWithType(activity, deviceId, 1);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10 means a device was removed, so the adapter and relDids are updated at once and
        // a reload syncs with the server. Result 11 only refreshes that device's row, with no
        // reload.
        if (requestCode == 10) {
            if (resultCode == 10) {
                String deviceIdRemove = data.getStringExtra("deviceId");
                String orderIdRemove = data.getStringExtra("orderId");
                orderAdapter.removeDevice(orderIdRemove, deviceIdRemove);
                orderBean.relDids.remove(deviceIdRemove);
                loadPlan();
            } else if (resultCode == 11) {
                String deviceIdRemove = data.getStringExtra("deviceId");
                String orderIdRemove = data.getStringExtra("orderId");
                orderAdapter.refreshDevice(orderIdRemove, deviceIdRemove);
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String orderId = data.getStringExtra("orderId");
            List<String> devices = data.getStringArrayListExtra("devices");
            orderBean.relDids.addAll(devices);
            orderAdapter.addDevices(orderId, devices);
            loadPlan();

            // Only the first added device is followed up. Its storage screen opens only when the
            // cached camera's refreshStatus is 2; otherwise a toast explains why it did not open.
            Camera cameraAdded = MainApplication.getInstance().getDeviceCache().get(devices.get(0));
            if (cameraAdded == null) {
                ToastUtil.showShortToast(R.string.device_unknow);
            } else if (cameraAdded.refreshStatus != 2) {
                ToastUtil.showShortToast(R.string.home_connecting);
            } else {
                Intent intent = new Intent(activity, CloudStorageBatteryActivity.class);
                intent.putExtra("deviceId", devices.get(0));
                for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        intent.putExtra("CloudStorageOrder", order);
                    }
                }
                startActivityForResult(intent, 10);
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // The settings screen returns the edited info, which replaces that order's group head
            // in the adapter.
            CloudStorageOrderInfo info = (CloudStorageOrderInfo) data.getSerializableExtra("CloudStorageOrderInfo");
            orderAdapter.updateHead(info);
        }
    }

    /**
     * Fills the empty-state texts. loadOrders calls it again when there are no orders, and the
     * false tag is what onClick reads for the introduction link.
     */
    private void initTexts() {
        noteTitleView.setText(R.string.cloud_battery_upgrade_plan);
        buyButton.setText(R.string.cloud_battery_upgrade);
        introductionView.setTag(false);
        noteContentView.setText(R.string.cloud_battery_upgrade_detail);
        introductionView.setText(R.string.cloud_storage_learn_more);
    }

    /**
     * Turns the spinner on, and loadOrders turns it off, including when this fetch fails. On
     * success the new-user flag is usedTrials == 0: 0 used gives true, 1 gives false.
     */
    private void loadPlan() {
        refreshLayout.setRefreshing(true);
        cloudApi.getPlanList(new ApiCallback<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean obj) {
                refreshLayout.setRefreshing(false);
                planBean = obj;
                PreferenceStore.getInstance(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), planBean.usedTrials == 0);
                loadOrders();
            }

            @Override
            public void onFail(int error, String msg) {
                loadOrders();
            }
        });
    }

    /**
     * Fetches orders and posts CloudPurchaseEvent(2, true) or (2, false) depending on whether any
     * exist. The trial-based subscribeFailed flag is applied before setOrders, only when a plan is
     * known and onPlanRefresh has not yet loaded orders. For example, 0 used of 1 total gives
     * true.
     */
    private void loadOrders() {
        List<Integer> status = new ArrayList<>();
        status.add(1);
        status.add(2);
        cloudApi.getOrderList(null, status, 3, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean obj) {
                refreshLayout.setRefreshing(false);
                orderBean = obj;
                if (hasOrders(obj)) {
                    orderList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new CloudPurchaseEvent(2, true));

                    if (planBean != null && !ordersRefreshed) {
                        orderAdapter.setSubscribeFailed(planBean.usedTrials < planBean.totalTrials);
                    }
                    orderAdapter.setOrders(obj);
                } else {
                    initTexts();
                    orderList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new CloudPurchaseEvent(2, false));
                }
            }

            @Override
            public void onFail(int error, String msg) {
                refreshLayout.setRefreshing(false);
                orderList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns false for a null bean, a null order list or an empty order list.
     */
    private boolean hasOrders(CloudStorageOrderBean obj) {
        return !(obj == null || obj.orders == null || obj.orders.size() == 0);
    }

    /**
     * Takes the plan whose level equals the order's level, the last match if several, and then the
     * package whose original price equals the product's. Quarterly is checked first, then yearly,
     * then monthly. If planBean is null or nothing matches, no screen is opened.
     */
    private void openExpiredPage(CloudStorageOrderInfo info) {
        CloudStoragePlanBean.CloudStoragePlan currentPlan = null;
        if (planBean != null) {
            for (CloudStoragePlanBean.CloudStoragePlan plan : planBean.plans) {
                if (info.level.equals(plan.level)) {
                    currentPlan = plan;
                }
            }
        }
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package currentPackage = null;
        if (currentPlan != null) {
            if (currentPlan.quarterly != null && currentPlan.quarterly.price.oriAmount.equals(info.product.price.oriAmount)) {
                currentPackage = currentPlan.quarterly;
            } else if (currentPlan.yearly != null && currentPlan.yearly.price.oriAmount.equals(info.product.price.oriAmount)) {
                currentPackage = currentPlan.yearly;
            } else if (currentPlan.monthly != null && currentPlan.monthly.price.oriAmount.equals(info.product.price.oriAmount)){
                currentPackage = currentPlan.monthly;
            }
        }

        if (currentPackage != null) {
            // currentPlan is non-null here because a package is found only inside a matched plan,
            // and a matched plan implies planBean was non-null.
            CloudExpiredActivity.start(getActivity(), currentPlan, currentPackage, planBean.pricePolicy ,true);
        }
    }


}
