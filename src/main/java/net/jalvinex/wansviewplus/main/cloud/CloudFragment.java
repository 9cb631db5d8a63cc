/*
 * Shows the user's cloud storage orders in a pull-to-refresh list, or an empty-state panel with a
 * purchase prompt when no order qualifies. Loading is chained: loadPlan fetches plans and any
 * price policy, stores a per-user "new cloud user" flag in preferences, then always calls
 * loadOrders, which filters the orders through hasValidOrders and switches between the list and
 * the empty panel. Pages started with request codes 10, 11 and 12 report back through
 * onActivityResult, which patches the adapter and the cached orderBean in place, reloading when
 * device membership changes. The view fields are bound in onViewCreated before the first load, and
 * a PlanRefreshEvent reloads orders only.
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
import android.widget.ImageView;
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
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.PreferenceStore;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean.CloudStoragePlan;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.tools.account.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreate to onDestroy, and the click listener for the introduction
 * text and buy button.
 */
public class CloudFragment extends WVFragment implements View.OnClickListener {
    private LinearLayout emptyLayout;
    private TextView introductionText;
    private TextView noteTitle, noteContent;
    private TextView buyButton;
    private ImageView cloudImage;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView orderList;
    private CloudStorageOrderAdapter orderAdapter;
    private CloudStorageApi storageApi;
    /**
     * Last order response after filtering; onActivityResult and the adapter callbacks look orders
     * up in its orders list and keep relDids, the device ids already bound to orders, in step.
     */
    private CloudStorageOrderBean orderBean;
    /**
     * Read only when hasPricePolicy is true, and shown as a percentage in the empty panel.
     */
    private int discountPercent;
    private boolean hasOrders;
    /**
     * Stays null until a plan load succeeds; while null, openRenewPage does nothing.
     */
    private CloudStoragePlanBean planBean;
    /**
     * Decides which of the three empty-panel texts updateNoticeText shows.
     */
    private boolean hasPricePolicy = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 comes from CloudStorageActivity: result 10 means the device left the order, so
        // it is dropped from the adapter and relDids and everything reloads; result 11 only
        // redraws that device's row.
        if (requestCode == 10) {
            if (resultCode == 10) {
                String did = data.getStringExtra("deviceId");
                String orderId = data.getStringExtra("orderId");
                orderAdapter.removeDevice(orderId, did);
                // relDids is what the add-device page receives, so a removed device must leave it
                // to be offered again.
                orderBean.relDids.remove(did);
                loadPlan();
            } else if (resultCode == 11) {
                String did = data.getStringExtra("deviceId");
                String orderId = data.getStringExtra("orderId");
                orderAdapter.refreshDevice(orderId, did);
            }
        } else if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                String orderId = data.getStringExtra("orderId");
                List<String> devices = data.getStringArrayListExtra("devices");
                orderBean.relDids.addAll(devices);
                orderAdapter.addDevices(orderId, devices);
                loadPlan();
                // Only the first added device is opened; its storage page opens only when the
                // cached camera has refreshStatus 2, other statuses just show a toast.
                Camera camera = MainApplication.getInstance().getDeviceCache().get(devices.get(0));
                if (camera == null) {
                    ToastUtil.showShortToast(R.string.device_unknow);
                } else if (camera.refreshStatus != 2) {
                    ToastUtil.showShortToast(R.string.home_connecting);
                } else {
                    Intent intent = new Intent(activity, CloudStorageActivity.class);
                    intent.putExtra("deviceId", devices.get(0));
                    // No break, so if two orders shared an id the later one would be the extra
                    // sent.
                    for (CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, orderId)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                    startActivityForResult(intent, 10);
                }
            }

        } else if (requestCode == 12) {
            // Code 12 comes from the plan settings page and replaces the order's header row with
            // the edited info.
            if (resultCode == Activity.RESULT_OK) {
                CloudStorageOrderInfo orderInfo = (CloudStorageOrderInfo) data.getSerializableExtra("CloudStorageOrderInfo");
                orderAdapter.updateHead(orderInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cloud_introduction: {
                boolean isNewUser = (boolean) view.getTag();
                Intent welcome = new Intent(activity, CloudAboutActivity.class);
                welcome.putExtra("type", 0);
                startActivity(welcome);
            }
            break;
            case R.id.btn_cloud_buy:
            case R.id.iv_right: {
                // Posts AccountStatusEvent(false) before opening the purchase page, and counts one
                // purchase-start click.
                EventBus.getDefault().post(new AccountStatusEvent(false));
                startActivity(new Intent(activity, CloudPlanBuyActivity.class));
                AnalyticsTracker.getInstance(getActivity()).logClickCount(AnalyticsTracker.cloudBuyStartNum, 1);
            }
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        // A clickable root consumes touches, so taps on empty space do not reach views underneath.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanRefresh(PlanRefreshEvent e) {
        refreshLayout.setRefreshing(true);
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        storageApi.getOrderList(null, list, 1, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean orderBeanDataBean) {
                refreshLayout.setRefreshing(false);
                orderBean = orderBeanDataBean;
                if (hasValidOrders(orderBeanDataBean)) {
                    Boolean isNewUser = false;
                    // The flag key contains the user id, so each account on the device keeps its
                    // own flag.
                    PreferenceStore.getInstance(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), isNewUser);
                    orderList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    hasOrders = true;
                    orderAdapter.setSubscribeFailed(false);
                    orderAdapter.setOrders(orderBeanDataBean);
                } else {
                    orderList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                refreshLayout.setRefreshing(false);
                orderList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_cloud_none);
        cloudImage = (ImageView) view.findViewById(R.id.iv_image);
        introductionText = (TextView) view.findViewById(R.id.tv_cloud_introduction);
        noteTitle = (TextView) view.findViewById(R.id.tv_cloud_note_title);
        noteContent = (TextView) view.findViewById(R.id.tv_cloud_note_content);
        buyButton = (TextView) view.findViewById(R.id.btn_cloud_buy);
        // Runs before any request returns, so the first texts come from the flag stored in
        // preferences and the default hasPricePolicy of false.
        updateNoticeText();

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        orderList = (RecyclerView) view.findViewById(R.id.rv_message_list);
        orderList.setLayoutManager(new LinearLayoutManager(activity));
        // Adds an 8dp top gap above each header row except the first, separating order groups
        // while keeping the list flush at the top.
        orderList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int position = orderList.getChildAdapterPosition(view);
                if (position != 0 && orderAdapter != null && orderAdapter.getItem(position) != null && orderAdapter.getItem(position).isHead) {
                    outRect.set(0, DensityUtils.dp2px(activity, 8), 0, 0);//item top
                }
            }
        });
        orderAdapter = new CloudStorageOrderAdapter(activity, CloudStorageOrderAdapter.TYPE_PLAN);
        orderList.setAdapter(orderAdapter);
        ((SimpleItemAnimator) orderList.getItemAnimator()).setSupportsChangeAnimations(false);

        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);

        // The delay is a fraction of the 200ms fade, so row n starts fading in n × 0.5 × 200 = n ×
        // 100ms after the first.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        orderList.setLayoutAnimation(controller);

        introductionText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // Must come after refreshLayout and orderAdapter are set, because loadPlan and its
        // callbacks use both.
        initApi();
        bindListeners();
    }

    private void initApi() {
        new DeviceApiUnit(activity);
        // storageApi has to exist before loadPlan, which uses it straight away.
        storageApi = new CloudStorageApi(activity);
        loadPlan();
    }

    private void bindListeners() {
        introductionText.setOnClickListener(this);
        buyButton.setOnClickListener(this);

        // A swipe reruns the full chain, plans first and then orders.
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
                for (CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(order._id, orderId)) {
                        // limitDevices is a numeric string; the remaining slots are the limit
                        // minus bound devices, e.g. limit "4" with 3 devices passes 1, while 4
                        // devices gives 0, shows the "most devices added" toast and returns
                        // without opening anything.
                        int maxCount = Integer.parseInt(order.limitDevices);
                        intent.putExtra("limitDevices", maxCount - (order.devices == null ? 0 : order.devices.size()));
                        intent.putExtra("CloudStorageOrder", order);
                        int remainNum = maxCount - (order.devices == null ? 0 : order.devices.size());
                        if (remainNum <= 0) {
                            ToastUtil.showShortToast(String.format(CloudFragment.this.getString(R.string.cloud_most_devices_added), maxCount));
                            return;
                        }
                    }
                }
                // If no order matched orderId, the page still opens, just without limitDevices or
                // an order.
                intent.putExtra("deviceType", 0);
                // A copy of relDids, so the page gets all devices already bound to any order.
                intent.putStringArrayListExtra("devices", new ArrayList<String>(orderBean.relDids));
                CloudFragment.this.startActivityForResult(intent, 11);
            }

            @Override
            public void onResubscribeClick(CloudStorageOrderInfo info) {
                openRenewPage(info);
            }

            @Override
            public void onSettingClick(CloudStorageOrderInfo info) {
                Intent intent = new Intent(activity, CloudPlanSettingActivity.class);
                intent.putExtra("CloudStorageOrderInfo", info);
                CloudFragment.this.startActivityForResult(intent, 12);
            }

            @Override
            public void onDeviceClick(CloudStorageOrderInfo orderInfo) {
                CloudStorageDeviceBean device = orderInfo.device;
                String did = device.did;
                Camera camera = MainApplication.getInstance().getDeviceCache().get(did);
                if (camera == null) {
                    Intent intent = new Intent(activity, CloudStorageActivity.class);
                    intent.putExtra("deviceId", orderInfo.device.did);
                    for (CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, orderInfo._id)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                    CloudFragment.this.startActivityForResult(intent, 10);
                } else if (camera.refreshStatus == 0) {
                    ToastUtil.showSnackbar(refreshLayout, R.string.home_connecting);
                } else {
                    Intent intent = new Intent(activity, CloudStorageActivity.class);
                    intent.putExtra("deviceId", orderInfo.device.did);
                    for (CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, orderInfo._id)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                    CloudFragment.this.startActivityForResult(intent, 10);
                }
            }

            @Override
            public void onOrderClick(CloudStorageOrderInfo orderInfo) {
                Camera camera = MainApplication.getInstance().getDeviceCache().get(orderInfo.device.did);
                if (camera == null) {
                    ToastUtil.showShortToastReused(R.string.play_error_invalid);
                } else {
                    DeviceDetailActivity.launch(activity, orderInfo.device.did, 1, false);
                }
            }
        });
    }

    private void updateNoticeText() {
        // Picks one of three texts in priority order: a discount offer when a price policy exists,
        // a free-trial offer for a new user, otherwise an expired-plan prompt. For example,
        // discountPercent 25 is formatted into the subsidy text as "25%".
        Boolean isNewUser = (boolean) PreferenceStore.getInstance(getActivity(), "ACCOUNT")
                .get(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), false);
        if (hasPricePolicy) {
            noteTitle.setText(R.string.cloud_add_subsidy_list);
            noteContent.setText(String.format(getString(R.string.cloud_subsidy_detail), discountPercent + "%"));
            buyButton.setText(R.string.cloud_storage_re_subscribe);
            cloudImage.setImageResource(R.mipmap.ic_cloud_strage_25_off);
        } else if (isNewUser) {
            noteTitle.setText(R.string.cloud_storage_experience);
            noteContent.setText(R.string.cloud_storage_empty);
            buyButton.setText(R.string.cloud_storage_start_free);
            // The tag is read back by onClick; the price-policy branch leaves whatever tag was set
            // before.
            introductionText.setTag(true);
        } else {
            noteTitle.setText(R.string.cloud_storage_plan_expired);
            noteContent.setText(R.string.cloud_storage_empty);
            buyButton.setText(R.string.cloud_storage_re_subscribe);
            introductionText.setTag(false);
        }
        introductionText.setText(R.string.cloud_storage_learn_more);
    }

    private void loadPlan() {
        // The spinner is stopped only in loadOrders' callbacks, since every path through here ends
        // there.
        refreshLayout.setRefreshing(true);
        storageApi.getPlanList(1, new ApiCallback<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean planBeanDataBean) {
                planBean = planBeanDataBean;
                // The offer is present exactly when the response carries a pricePolicy; without
                // one the old discountPercent is left as it was.
                hasPricePolicy = (planBeanDataBean.pricePolicy != null);
                if (hasPricePolicy) {
                    discountPercent = planBeanDataBean.pricePolicy.discountPercentage;
                }
                PreferenceStore.getInstance(getActivity(), "ACCOUNT")
                        .put(String.format("IS_CLOUD_NEW_USER_%1$s", UserSession.getInstance().getUserId()), planBean.usedTrials == 0);
                loadOrders();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed plan load still loads orders, keeping the previous planBean and
                // price-policy state.
                loadOrders();
            }
        });
    }

    private void loadOrders() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        storageApi.getOrderList(null, list, 1, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean orderBeanDataBean) {
                refreshLayout.setRefreshing(false);
                orderBean = orderBeanDataBean;
                if (hasValidOrders(orderBeanDataBean)) {
                    orderList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // CloudPurchaseEvent(1, true/false) tells subscribers whether the user has any
                    // qualifying order.
                    EventBus.getDefault().post(new CloudPurchaseEvent(1, true));
                    orderAdapter.setOrders(orderBeanDataBean);
                } else {
                    // Only the empty path refreshes the notice texts, using the flags just set by
                    // loadPlan.
                    updateNoticeText();
                    orderList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new CloudPurchaseEvent(1, false));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                refreshLayout.setRefreshing(false);
                orderList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Filters in place: an order with status "3" is kept only if its PayPal agreement state is
     * "Active", any other status is kept. E.g. statuses "1", "3" inactive and "3" Active leave two
     * orders and return true. Null, missing or empty orders return false and leave the bean
     * untouched.
     */
    private boolean hasValidOrders(CloudStorageOrderBean orderBeanDataBean) {
        if (orderBeanDataBean != null && orderBeanDataBean.orders != null && orderBeanDataBean.orders.size() != 0) {
            List<CloudStorageOrder> sortOrders = new ArrayList<>();
            for (CloudStorageOrder order : orderBeanDataBean.orders) {
                if (TextUtils.equals(order.status, "3")) {
                    if (order.paypal.agreementState.equals("Active")) {
                        sortOrders.add(order);
                    }
                } else {
                    sortOrders.add(order);
                }
            }
            // Replacing the bean's list means later lookups by order id see only the kept orders.
            orderBeanDataBean.orders = sortOrders;
            return sortOrders.size() > 0;
        }
        return false;
    }

    private void openRenewPage(CloudStorageOrderInfo info) {
        // Finds the plan whose level matches the order (the last match wins if several do), then
        // the package whose original price equals what the order was bought at, checking
        // quarterly, yearly and monthly in that order.
        CloudStoragePlan plan = null;
        Package packag = null;
        if (planBean != null) {
            for (CloudStoragePlan p : planBean.plans) {
                if (info.level.equals(p.level)) {
                    plan = p;
                }
            }
        }
        if (plan != null) {
            if (plan.quarterly != null && plan.quarterly.price.oriAmount.equals(info.product.price.oriAmount)) {
                packag = plan.quarterly;
            } else if (plan.yearly != null && plan.yearly.price.oriAmount.equals(info.product.price.oriAmount)) {
                packag = plan.yearly;
            } else if (plan.monthly != null && plan.monthly.price.oriAmount.equals(info.product.price.oriAmount)) {
                packag = plan.monthly;
            }
        }
        // With no plan list, no level match or no price match, the tap does nothing.
        if (packag != null) {
            CloudExpiredActivity.start(getActivity(), plan, packag, planBean.pricePolicy, true);
        }
    }
}
