/*
 * Shows the user's cloud storage orders in a pull-to-refresh list, or an empty placeholder when
 * there are none. Each load runs two chained requests: the first asks for types 1, 2 and 3 with a
 * third argument of 1 and keeps any non-empty result in the orders field. The second is always
 * sent after the first returns or fails, asks with 3 instead, and appends its results, retagged as
 * type 3, to that list before handing it to the adapter. Each row can open a details screen or
 * start a delete that goes through a confirmation dialog. The views must be bound in initView
 * before initData and initListener use them.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudHistoryAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;

public class CloudPlanHistoryActivity extends BaseTittleActivity {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;

    private CloudHistoryAdapter adapter;

    /**
     * Cleared at each load and stays null until the first request returns at least one order. An
     * empty or failed first response leaves it null.
     */
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = null;

    private CloudStorageApi api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_plan_history;
    }

    @Override
    protected void initData() {
        api = new CloudStorageApi(this);

        adapter = new CloudHistoryAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200);
        // A delay of 0.5 staggers the children: each starts its 200 ms fade 0.5 × 200 = 100 ms
        // after the previous one.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(layoutAnimationController);

        loadOrders();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns the whole two-request load, which starts by resetting the orders
                // field.
                loadOrders();
            }
        });

        adapter.setActionListener(new CloudHistoryAdapter.OrderActionListener() {
            @Override
            public void onMoreClick(CloudStorageOrderBean.CloudStorageOrder order) {
                CloudPayDetailActivity.start(CloudPlanHistoryActivity.this, order);
            }

            @Override
            public void onDeleteClick(CloudStorageOrderBean.CloudStorageOrder order) {
                // Only the id is passed on; nothing is removed until the dialog is confirmed and
                // the request succeeds.
                showDeleteDialog(order._id);
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_purchase_history_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.layout_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        recyclerView = (RecyclerView) findViewById(R.id.rv_plan_history);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_history_none);
    }

    /**
     * Shows a progress dialog under the "LOADING" key, sends the id through confirmOrder, and on
     * success shows a snackbar and drops the row from the adapter; on failure it only dismisses
     * the progress dialog, so the list stays as it was.
     */
    private void deleteOrder(final String id) {
        progressDialogManager.show("LOADING", this);
        api.confirmOrder(id, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean entity) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showSnackbar(getRootView(), R.string.common_success);
                adapter.removeOrder(id);
            }

            @Override
            public void onFail(int errorCode, String hint) {
                progressDialogManager.dismiss("LOADING", 0);
            }
        });
    }

    private void showDeleteDialog(final String id) {
        BottomCommonDialog dialog = new BottomCommonDialog(this);
        dialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
        dialog.setConfirmBackground(R.drawable.shape_red_fill);
        dialog.setCancelBackground(R.drawable.shape_blue_stroke);
        dialog.setListener(new BottomCommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
               // Cancelling the dialog does nothing, because only confirmation reaches
               // deleteOrder.
               deleteOrder(id);
            }
        });
        dialog.show();
    }

    private void loadOrders() {
        refreshLayout.setRefreshing(true);
        // Resetting here keeps a refresh from showing the previous list when the new first
        // response is empty, and keeps the second request from appending to old data.
        orders = null;

        // The same type list is reused by fetchOrders for the second request.
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);
        types.add(3);

        api.getCloudStorageOrders(null, types, 1, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean entity) {
                refreshLayout.setRefreshing(false);
                // A null, order-less or empty response leaves orders null, which fetchOrders
                // treats as "nothing from the first request".
                if (entity != null && entity.orders != null && entity.orders.size() > 0) {
                    orders = entity.orders;
                }

                // Chained rather than parallel, so fetchOrders sees the orders field this callback
                // has just set.
                fetchOrders(types);
            }

            @Override
            public void onFail(int errorCode, String hint) {
                refreshLayout.setRefreshing(false);
                // The placeholder is shown at once, but fetchOrders still runs and sets the final
                // visibility when it returns.
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                fetchOrders(types);
            }
        });
    }

    /**
     * Sends the second request, merges its results into orders, then switches between the list and
     * the empty placeholder; the success and failure paths end with the same visibility logic.
     */
    private void fetchOrders(List<Integer> types) {
        api.getCloudStorageOrders(null, types, 3, new ApiCallback<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean entity) {
                refreshLayout.setRefreshing(false);
                if (entity != null && entity.orders != null && entity.orders.size() > 0) {
                    // Results are merged only when the first request produced orders; otherwise
                    // this list is not added and orders stays null.
                    if (orders != null && orders.size() > 0) {
                        List<CloudStorageOrderBean.CloudStorageOrder> list = entity.orders;
                        for (CloudStorageOrderBean.CloudStorageOrder order : list) {
                            order.type = 3;
                        }
                        // Only the first request's orders are sorted, ascending by validTsStart
                        // (starts 300, 100, 200 become 100, 200, 300), and the type-3 entries are
                        // then appended after them in the order the server sent.
                        Collections.sort(orders, (order1, order2) -> Long.compare(order1.validTsStart, order2.validTsStart));
                        orders.addAll(list);
                    }
                }
                if (orders == null || orders.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setOrders(orders);
                }
            }

            @Override
            public void onFail(int errorCode, String hint) {
                refreshLayout.setRefreshing(false);

                // When this request fails, whatever the first request gave is still shown.
                if (orders == null || orders.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setOrders(orders);
                }
            }
        });
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
