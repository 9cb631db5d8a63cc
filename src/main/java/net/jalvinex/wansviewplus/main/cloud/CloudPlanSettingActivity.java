/*
 * Displays one cloud storage order passed in as a serialized CloudStorageOrderInfo extra: its plan
 * label, a date range, and a cancel row whose text, colour and enabled state depend on payMode,
 * status, buy mode and trial flag. Tapping the enabled row asks for confirmation and then calls
 * checkOrderStatus. A positive reply marks the order status "2" locally; otherwise a failure
 * dialog leads to a six-page help pager, whose button opens a web sign-in page in
 * CloudPlanPayActivity. Pressing back returns the order, possibly updated, with RESULT_OK.
 * initView must run before initData, because initData writes into the views it binds.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Paypal;
import net.jalvinex.wansviewplus.support.customview.dialog.CancelSubscriptionFailDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.BottomCommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

public class CloudPlanSettingActivity extends BaseTittleActivity {
    /**
     * Static and shared by every instance; SimpleDateFormat is not thread-safe, so all formatting
     * must stay on one thread. The pattern gives a four-digit year, month and day separated by
     * dots, in the default locale and time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    private LinearLayout cancelItem;
    private BottomCommonDialog confirmDialog;
    private TextView recordName;
    private TextView validityPeriod;
    private TextView cancelText;
    private TextView freeValidity;

    private CommonDialog helpDialog;
    /**
     * Filled once by initHelpPages and reused each time the help dialog's pager is built.
     */
    private final List<View> helpPages = new ArrayList<>();

    private CloudStorageApi api;

    /**
     * Set from the intent in initData; its status may change after a cancel check, and it is
     * returned to the caller on back.
     */
    private CloudStorageOrderInfo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_plan_setting;
    }

    @Override
    protected void initData() {
        api = new CloudStorageApi(this);

        if (getIntent() != null) {
            // The caller must supply this extra, since the lines below use orderInfo without a
            // null check.
            orderInfo = (CloudStorageOrderInfo) getIntent().getSerializableExtra("CloudStorageOrderInfo");

            // Starts from the basic label; level "2" and level "3" each replace it with their own
            // string, and any other level keeps it.
            recordName.setText(R.string.cloud_plan_basic);
            if (TextUtils.equals(orderInfo.level, "2")) {
                recordName.setText(R.string.cloud_plan_extended);
            } else if (TextUtils.equals(orderInfo.level, "3")) {
                recordName.setText(R.string.cloud_plan_pro);
            }

            StringBuilder sb = new StringBuilder();
            // The timestamps go straight into Date, so they are milliseconds since the epoch. The
            // range ends at the next billing time when that is positive, and otherwise at
            // validTsEnd.
            sb.append(dateFormat.format(new Date(orderInfo.validTsStart))).append("-");
            Paypal paypal = orderInfo.paypal;
            if (paypal != null && paypal.nextBillingTs > 0) {
                sb.append(dateFormat.format(new Date(paypal.nextBillingTs)));
            } else {
                sb.append(dateFormat.format(new Date(orderInfo.validTsEnd)));
            }
            validityPeriod.setText(sb.toString());

            // These defaults are set first, and the branches below only re-show the free-validity
            // text or disable the row.
            freeValidity.setVisibility(View.GONE);
            cancelItem.setVisibility(View.VISIBLE);
            // A payMode of "ajcard" disables the row whatever the status is.
            if (TextUtils.equals(orderInfo.payMode, "ajcard")) {
                cancelText.setTextColor(getResources().getColor(R.color.gray_second));
                cancelText.setText(R.string.cloud_pay_mode_card);
                cancelItem.setEnabled(false);
            } else {
                // For status "1": prepay with trialPeriod "1" stays cancellable and shows the
                // free-validity note, prepay without a trial is disabled, and any other buy mode
                // stays cancellable.
                if (TextUtils.equals(orderInfo.status, "1")) {
                    if (TextUtils.equals(orderInfo.product.buyMode, "prepay")) {
                        if (TextUtils.equals(orderInfo.trialPeriod, "1")) {
                            cancelText.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                            cancelText.setText(R.string.cloud_cancel_plan);
                            freeValidity.setVisibility(View.VISIBLE);
                        } else {
                            cancelText.setTextColor(getResources().getColor(R.color.gray_second));
                            cancelText.setText(R.string.cloud_one_time_not_renew_expire);
                            cancelItem.setEnabled(false);
                        }
                    } else {
                        if (TextUtils.equals(orderInfo.trialPeriod, "1")) {
                            freeValidity.setVisibility(View.VISIBLE);
                        }
                        cancelText.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                        cancelText.setText(R.string.cloud_cancel_plan);
                        // This only makes the text view non-clickable; the click listener sits on
                        // cancelItem, so the row still responds.
                        cancelText.setClickable(false);
                    }
                } else if (TextUtils.equals(orderInfo.status, "2")) {
                    cancelText.setTextColor(getResources().getColor(R.color.gray_second));
                    cancelText.setText(R.string.cloud_plan_no_longer_subscribed);
                    cancelItem.setEnabled(false);
                } else if (TextUtils.equals(orderInfo.status, "3")) {
                    // This branch needs paypal to be non-null and matches the agreement state
                    // "Active" exactly, case included; any other status value leaves the row
                    // enabled with its layout text.
                    if (orderInfo.paypal.agreementState.equals("Active")) {
                        cancelText.setTextColor(getResources().getColor(R.color.gesture_error_inner_red));
                        cancelText.setText(R.string.cloud_cancel_plan);

                    } else {
                        cancelText.setTextColor(getResources().getColor(R.color.gray_second));
                        cancelText.setText(R.string.cloud_plan_no_longer_subscribed);
                        cancelItem.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        // A disabled row delivers no click, so only the enabled cases above can reach the
        // confirmation.
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelConfirm();
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_plan_setting_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        cancelItem = (LinearLayout)findViewById(R.id.item_cancel);
        recordName = (TextView)findViewById(R.id.tv_record_name);
        validityPeriod = (TextView)findViewById(R.id.tv_validity_period);
        cancelText = (TextView)findViewById(R.id.tv_cancel);
        freeValidity = (TextView) findViewById(R.id.tv_cloud_free_validity);

        // The help pages are built once here, long before any help dialog needs them.
        initHelpPages();
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with the order, changed or not, and calls setResult before
        // finish so the result is delivered.
        Intent intent = new Intent();
        intent.putExtra("CloudStorageOrderInfo", orderInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * Pages over a fixed list of views: instantiateItem adds the view itself and returns it as the
     * page key, which is why isViewFromObject can compare by identity and destroyItem can remove
     * that same view.
     */
    private class HelpPagerAdapter extends PagerAdapter {
        private final List<View> pages;

        public HelpPagerAdapter(List<View> list) {
            this.pages = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public void destroyItem(ViewGroup container, int position,
                Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            // A null list is reported as zero pages.
            return pages != null ? pages.size() : 0;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 puts the view at the front of the container; the pager positions pages
            // itself, so the order of children does not matter.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }
    }

    /**
     * Inflates six copies of the same page layout, puts the step number into the common_step
     * format and sets that step's image; inflating with a null parent ignores the root's layout
     * params until the pager adds the view.
     */
    private void initHelpPages() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout page1 = (LinearLayout)inflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)page1.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "1"));
        ((ImageView)page1.findViewById(R.id.iv_content)).setImageResource(R.mipmap.ic_cloud_storage_cancel_1);

        LinearLayout page2 = (LinearLayout)inflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)page2.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "2"));
        ((ImageView)page2.findViewById(R.id.iv_content)).setImageResource(R.mipmap.ic_cloud_storage_cancel_2);

        LinearLayout page3 = (LinearLayout)inflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)page3.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "3"));
        ((ImageView)page3.findViewById(R.id.iv_content)).setImageResource(R.mipmap.ic_cloud_storage_cancel_3);

        LinearLayout page4 = (LinearLayout)inflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)page4.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "4"));
        ((ImageView)page4.findViewById(R.id.iv_content)).setImageResource(R.mipmap.ic_cloud_storage_cancel_4);

        LinearLayout page5 = (LinearLayout)inflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)page5.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "5"));
        ((ImageView)page5.findViewById(R.id.iv_content)).setImageResource(R.mipmap.ic_cloud_storage_cancel_5);

        LinearLayout page6 = (LinearLayout)inflater.inflate(R.layout.item_paypal_help, null);
        ((TextView)page6.findViewById(R.id.tv_tittle)).setText(String.format(getResources().getString(R.string.common_step), "6"));
        ((ImageView)page6.findViewById(R.id.iv_content)).setImageResource(R.mipmap.ic_cloud_storage_cancel_6);

        // The order added here is the order the pager shows.
        helpPages.add(page1);
        helpPages.add(page2);
        helpPages.add(page3);
        helpPages.add(page4);
        helpPages.add(page5);
        helpPages.add(page6);
    }

    /**
     * The dialog is built and cached on the first tap, so its title reflects trialPeriod at that
     * moment only; trialPeriod must be non-null because equals is called on it.
     */
    private void showCancelConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new BottomCommonDialog(this);
            if (orderInfo.trialPeriod.equals("1")) {
                confirmDialog.setTitle(getResources().getString(R.string.cloud_cancel_plan_confirm_free));
            } else {
                confirmDialog.setTitle(getResources().getString(R.string.cloud_cancel_plan_confirm_used));
            }
            confirmDialog.setConfirmText(getString(R.string.common_ok));
            confirmDialog.setConfirmBackground(R.drawable.shape_red_fill);
            confirmDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            confirmDialog.setListener(new BottomCommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    progressDialogManager.show("LOADING", CloudPlanSettingActivity.this);
                    api.checkOrderStatus(orderInfo._id, new ApiCallback<UpdateBean>() {
                        @Override
                        public void onSuccess(UpdateBean entity) {
                            progressDialogManager.dismiss("LOADING", 0);
                            // A non-empty value other than "false" counts as success and changes
                            // only the label and the local status. Status "2" is what the caller
                            // receives on back; the row itself stays enabled.
                            if (entity != null && !TextUtils.isEmpty(entity.value) && !TextUtils.equals(entity.value, "false")) {
                                cancelText.setTextColor(getResources().getColor(R.color.gray_second));
                                cancelText.setText(R.string.cloud_plan_no_longer_subscribed);
                                orderInfo.status = "2";
                            } else {
                                showCancelTipDialog();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String hint) {
                            progressDialogManager.dismiss("LOADING", 0);
                            // A failed request is handled the same way as a "false" reply.
                            showCancelTipDialog();
                        }
                    });
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * 显示无法取消dialog
     */
    private void showCancelTipDialog() {
        // A new failure dialog is created on every call; continuing from it opens the help pager.
        CancelSubscriptionFailDialog dialog = new CancelSubscriptionFailDialog(this);
        dialog.setListener(new CancelSubscriptionFailDialog.ContinueListener() {
            @Override
            public void onContinue() {
                showHelpDialog();
            }
        });
        dialog.show();
    }

    /**
     * The help dialog is built once, with a pager over the shared pages and an indicator bound to
     * it. It is not cancelable, so only its three buttons close it, and the isShowing check stops
     * it being shown twice.
     */
    private void showHelpDialog() {
        if (helpDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_plan_cancel_fail, null);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            CirclePageIndicator indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
            indicator.setPageColor(ContextCompat.getColor(this, R.color.gray_line));
            viewPager.setAdapter(new HelpPagerAdapter(helpPages));
            indicator.setViewPager(viewPager);

            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setCancelable(false);
            builder.setContentView(view);
            builder.setWidth(327);
            // All three buttons share clickListener, which tells them apart by view id.
            builder.setClickListener(R.id.btn_i_know, clickListener);
            builder.setClickListener(R.id.iv_close, clickListener);
            builder.setClickListener(R.id.btn_paypal, clickListener);
            helpDialog = builder.build();
        }

        if (!helpDialog.isShowing()) {
            helpDialog.show();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.iv_close:
                case R.id.btn_i_know:
                    if (helpDialog != null && helpDialog.isShowing()) {
                        helpDialog.dismiss();
                    }
                    break;
                // Closes the help dialog if it is showing, then opens the external sign-in page in
                // CloudPlanPayActivity under the title "PayPal".
                case R.id.btn_paypal:
                    if (helpDialog != null && helpDialog.isShowing()) {
                        helpDialog.dismiss();
                    }
                    CloudPlanPayActivity.start(CloudPlanSettingActivity.this, "PayPal", "https://www.paypal.com/c2/signin");
            }
        }
    };

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
