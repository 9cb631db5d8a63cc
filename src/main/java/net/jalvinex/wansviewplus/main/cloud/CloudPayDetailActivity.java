/*
 * Shows one cloud storage order passed in the "order" intent extra: initView fills the header
 * (plan level, price, billing type, validity and state) from that order, and initData sets up the
 * history list and loads the order's transactions. The header refresh button reloads the list with
 * forceFresh set to true. For an inactive order with status "3", the remove button opens a
 * confirmation dialog that calls confirmOrder and closes the screen on success. loadTransactions
 * needs order and refreshLayout from initView, and cloudApi from initData.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.cloud.adapter.CLoudPaymentDetailAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory.TransactionBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.tools.itemDecoration.CloudPaymentItemDecoration;

public class CloudPayDetailActivity extends BaseTittleActivity {
    /**
     * Shared by every instance; they turn epoch-millisecond timestamps into text in the device's
     * default time zone and locale, one with minutes and one date-only.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Read from the intent in initView; the header, the transaction request and the cancel request
     * all dereference it without a null check, so the activity must be launched with the extra, as
     * start does.
     */
    private CloudStorageOrderBean.CloudStorageOrder order;

    private SwipeRefreshLayout refreshLayout;

    private ImageView planIcon;
    private TextView planName;
    private TextView planState;
    private TextView planType;
    private TextView planPrice;
    private TextView planUnit;
    private TextView planTime;
    private TextView planPeriod;
    private TextView removeButton;
    private RecyclerView historyList;

    private CLoudPaymentDetailAdapter paymentAdapter;
    private CloudStorageApi cloudApi;
    /**
     * Built on the first remove click and reused for later clicks.
     */
    private BottomCommonDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_pay_detail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        if(getIntent() != null) {
            order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("order");
        }

        getToolbar().setTittle(getResources().getString(R.string.cloud_payment_details));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        getToolbar().setRightImg(R.mipmap.ic_refresh);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        planIcon = (ImageView) findViewById(R.id.iv_name);
        planName = (TextView) findViewById(R.id.tv_name);
        planState = (TextView) findViewById(R.id.tv_state);
        planType = (TextView) findViewById(R.id.tv_type);
        planPrice = (TextView) findViewById(R.id.tv_price);
        planUnit = (TextView) findViewById(R.id.tv_unit);
        planTime = (TextView) findViewById(R.id.tv_time);
        planPeriod = (TextView) findViewById(R.id.tv_period);
        removeButton = (TextView) findViewById(R.id.tv_remove);
        historyList = (RecyclerView) findViewById(R.id.rv_history);

        // The swipe gesture is off; the spinner is driven only by setRefreshing calls in
        // loadTransactions.
        refreshLayout.setEnabled(false);

        // Basic is the default, and only level "2" or "3" replaces it, so any other level,
        // including null, shows as basic.
        planIcon.setImageResource(R.mipmap.ic_cloud_storage_plan_basic);
        planName.setText(R.string.cloud_plan_basic);
        if (TextUtils.equals(order.level, "2")) {
            planIcon.setImageResource(R.mipmap.ic_cloud_storage_plan_extence);
            planName.setText(R.string.cloud_plan_extended);
        } else if (TextUtils.equals(order.level, "3")) {
            planIcon.setImageResource(R.mipmap.ic_cloud_storage_plan_pro);
            planName.setText(R.string.cloud_plan_pro);
        }

        // Currency and amount are joined with no separator, so "USD" and "9.99" give "USD9.99".
        planPrice.setText(order.product.price.currency + order.product.price.curAmount);
        // Only yearly plans separate prepay from subscription; monthly and quarterly are always
        // shown as subscriptions. An unknown unit leaves planUnit and planType with their layout
        // text.
        if (TextUtils.equals(order.product.unit, "yearly")) {
            planUnit.setText(R.string.cloud_plan_unit_yearly);
            if (TextUtils.equals(order.product.buyMode, "prepay")) {
                planType.setText(R.string.cloud_one_time_payment);
            } else {
                planType.setText(R.string.cloud_plan_subscription_yearly);
            }
        } else if (TextUtils.equals(order.product.unit, "monthly")) {
            planUnit.setText(R.string.cloud_plan_unit_monthly);
            planType.setText(R.string.cloud_plan_subscription_monthly);
        } else if (TextUtils.equals(order.product.unit, "quarterly")) {
            planUnit.setText(R.string.cloud_plan_unit_quarterly);
            planType.setText(R.string.cloud_plan_subscription_quarterly);
        }

        planTime.setText(dateTimeFormat.format(new Date(order.validTsStart)));
        // The period is shown as "start-end", both date-only.
        planPeriod.setText(dateFormat.format(new Date(order.validTsStart)) + "-" + dateFormat.format(new Date(order.validTsEnd)));

        // Active orders never offer removal; INVISIBLE keeps the button's space so the layout does
        // not shift.
        if (isOrderActive(order)) {
            planState.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            planState.setText(R.string.cloud_plan_in_use);
            removeButton.setVisibility(View.INVISIBLE);
        } else {
            planState.setBackgroundColor(getResources().getColor(R.color.gray_third));
            planState.setText(R.string.cloud_plan_expired);
            // only orders with status "3" can be removed
            if (TextUtils.equals(order.status, "3")) {
                removeButton.setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initListener() {
        removeButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        cloudApi = new CloudStorageApi(this);
        paymentAdapter = new CLoudPaymentDetailAdapter(this);

        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.addItemDecoration(new CloudPaymentItemDecoration(this));
        historyList.setAdapter(paymentAdapter);
        ((SimpleItemAnimator)historyList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each row fades in over 200 ms; the 0.5 delay is a fraction of that duration, so each
        // next row starts 100 ms after the one before, top to bottom.
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1f);
        alphaAnimation.setDuration(200);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, 0.5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        historyList.setLayoutAnimation(layoutAnimationController);

        // The first load passes forceFresh false; only the refresh button asks for true.
        loadTransactions(false);
    }

    /**
     * The confirm listener reads order._id when it fires, not when the dialog is built.
     */
    private void showCancelDialog() {
        if(confirmDialog == null) {
            confirmDialog = new BottomCommonDialog(this);
            confirmDialog.setTitle(getResources().getString(R.string.cloud_cancel_plan_confirm));
            confirmDialog.setConfirmBackground(R.drawable.shape_red_fill);
            confirmDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            confirmDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelOrder(order._id);
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                // Forces a fresh request, unlike the first load in initData.
                loadTransactions(true);
                break;
            case R.id.tv_remove:
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * The spinner is switched off in both callbacks, so a failure also stops it; on failure the
     * adapter keeps its previous rows and no message is shown.
     */
    private void loadTransactions(boolean forceFresh) {
        refreshLayout.setRefreshing(true);
        cloudApi.getTransactions(order._id, forceFresh, new ApiCallback<List<TransactionBean>>() {
            @Override
            public void onSuccess(List<TransactionBean> data) {
                refreshLayout.setRefreshing(false);
                paymentAdapter.setTransactions(data);
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void cancelOrder(String orderId) {
        // The "LOADING" key passed to show must match the key passed to dismiss in both callbacks.
        // On success the toast is shown and finish returns to the previous screen; on failure the
        // screen stays open with no message.
        progressDialogManager.show("LOADING", this);
        cloudApi.confirmOrder(orderId, new ApiCallback<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                progressDialogManager.dismiss("LOADING", 0);
                ToastUtil.showShortToastReused(R.string.common_success);
                finish();
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {
                progressDialogManager.dismiss("LOADING", 0);
            }
        });
    }

    /**
     * The "order" key must match the one read in initView, and the order travels as a Serializable
     * extra.
     */
    public static void start(Context context, CloudStorageOrderBean.CloudStorageOrder order) {
        Intent intent = new Intent(context, CloudPayDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    /**
     * Status "1" or "2" counts as active only while validTsEnd is still in the future: status "2"
     * ending in an hour gives true, status "1" already past its end gives false, and status "3"
     * always gives false.
     */
    private boolean isOrderActive(CloudStorageOrderBean.CloudStorageOrder orderBean) {
        return (TextUtils.equals(orderBean.status, "1") ||
                TextUtils.equals(orderBean.status, "2")) && (orderBean.validTsEnd > System.currentTimeMillis());
    }
}
