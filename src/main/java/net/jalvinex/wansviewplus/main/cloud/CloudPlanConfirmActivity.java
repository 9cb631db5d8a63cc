/*
 * Confirms a cloud storage plan order before payment. launch packs a plan, a package, a price
 * policy, a trial flag and a camera type into the intent, and initData reads them back to fill in
 * the plan name, retention days, device limit, length, prices and the service period. Buying
 * requires the agreement box to be ticked, and a RESULT_OK with request code 0 ticks it through
 * onActivityResult. checkDeviceAndBuy then looks at the user's cameras of the chosen kind and
 * either warns, shows a device dialog or submits straight away. submitOrder sends a trimmed
 * package and, on a PayPal answer, opens PaypalWebActivity with its subscribe URL and order id.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.util.ToastUtil;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.RefBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.BatteryCloudBuyDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.WarningDialog;

/**
 *
 * 支付确认页面
 *
 */

public class CloudPlanConfirmActivity extends BaseTittleActivity {

    private RelativeLayout periodTipLayout;
    private TextView nameText;
    private TextView timeText;
    private TextView numText;
    private TextView planLengthText;
    private TextView channelText;
    private TextView termsText;
    private TextView priceText;
    private TextView periodText;
    private TextView planPriceText;
    private TextView freeExplanationText;
    private TextView periodTipsText;
    private TextView subscriptionText;
    private TextView timeExplanationText;
    private TextView unitText;
    private Button buyButton;
    private AppCompatCheckBox agreeCheckBox;
    /**
     * The plan and price policy read from the intent are passed as they are to buyCloudStoragePlan
     * along with the trimmed package.
     */
    private CloudStoragePlanBean.CloudStoragePlan storagePlan;
    private CloudStoragePlanBean.PricePolicy pricePolicy;
    private Package planPackage;
    /**
     * When true, the screen shows a zero price and the period runs for the plan's trial days
     * instead of the package length.
     */
    private boolean trial = false;
    private RelativeLayout channelLayout;

    /**
     * Formats both ends of the shown period as year, month and day separated by dots.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    // 0：普通摄像机(IPC)，1：电池摄像机
    private int type;
    /**
     * The same tag is passed to show and dismiss so both refer to one loading dialog.
     */
    private static String loadingTag = "LOADING";

    @Override
    protected void initData() {
        // storagePlan and planPackage are dereferenced below without null checks, so callers must
        // supply both extras, as launch does.
        if (getIntent() != null) {
            storagePlan = (CloudStoragePlanBean.CloudStoragePlan) getIntent().getSerializableExtra("itemInfo");
            planPackage = (Package) getIntent().getSerializableExtra("plan");
            pricePolicy = (CloudStoragePlanBean.PricePolicy) getIntent().getSerializableExtra("pricePolicy");
            trial = getIntent().getBooleanExtra("trial", false);
            // A missing extra gives -1, which matches neither branch of checkDeviceAndBuy, so the
            // buy button then starts no order.
            type = getIntent().getIntExtra("type", -1);

            // Levels other than "1", "2" and "3" leave the name text as the layout set it.
            if (TextUtils.equals(storagePlan.level, "1")) {
                nameText.setText(R.string.cloud_plan_basic_short);
            } else if (TextUtils.equals(storagePlan.level, "2")) {
                nameText.setText(R.string.cloud_plan_extended_short);
            } else if (TextUtils.equals(storagePlan.level, "3")) {
                nameText.setText(R.string.cloud_plan_pro_short);
            }
            timeText.setText(String.format(getResources().getString(R.string.cloud_days), storagePlan.cycleDays));
            numText.setText(storagePlan.limitDevices);
            // The unit word depends on the parsed month count: "1" gives "1 " plus the monthly
            // unit string, and "12" gives "12 " plus the months string. A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            planLengthText.setText(planPackage.serviceMonths + " " + getResources().getString(Integer.valueOf(planPackage.serviceMonths) > 1 ? R.string.cloud_months : R.string.cloud_plan_unit_monthly));
            channelText.setText(R.string.cloud_channel_paypal);

            unitText.setText(planPackage.price.currency);
            // The plan price always carries a dollar sign, while unitText shows the currency from
            // the package.
            planPriceText.setText("$ " + planPackage.price.curAmount);
            if (trial) {
                periodTipsText.setText(R.string.cloud_storage_free_trial);
                freeExplanationText.setVisibility(View.VISIBLE);
                priceText.setText("0");
                // Only the trial case rewrites the button text to a zero amount; otherwise the
                // button keeps its layout text.
                buyButton.setText(getString(R.string.cloud_confirmation_pay) + " $ 0");
            } else {
                freeExplanationText.setVisibility(View.GONE);
                priceText.setText(planPackage.price.curAmount);
            }
            subscriptionText.setText(R.string.cloud_confirmation_subscription_explanation);
            periodTipLayout.setVisibility(View.GONE);
            timeExplanationText.setText(getString(R.string.cloud_confirmation_time_explanation));

            termsText.setText(SpanUtil.buildColorSpan(getResources().getString(R.string.cloud_service_agreement), getResources().getString(R.string.cloud_service_agreement_tap), getResources().getColor(R.color.colorPrimary)));

            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The period starts today, and the end date is appended after the dash below.
            String periodTime = dateFormat.format(calendar.getTime()) + "-";

            // A trial adds trialDays as days, so "7" ends the period a week out. Otherwise
            // monthly, quarterly and yearly add 1, 3 and 12 months, and any other unit leaves
            // start and end equal. Calendar.add clamps the day, so the 31st plus one month becomes
            // the last day of a shorter month.
            if (trial) {
                calendar.add(Calendar.DATE, Integer.valueOf(storagePlan.trialDays));
            } else {
                if (TextUtils.equals(planPackage.unit, "monthly")) {
                    calendar.add(Calendar.MONTH, 1);
                } else if (TextUtils.equals(planPackage.unit, "quarterly")) {
                    calendar.add(Calendar.MONTH, 3);
                } else if (TextUtils.equals(planPackage.unit, "yearly")) {
                    calendar.add(Calendar.MONTH, 12);
                }
            }
            periodTime += dateFormat.format(calendar.getTime());
            periodText.setText(periodTime);

            channelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        termsText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_confirmation_order_nav));
        getToolbar().setLeftImg(R.mipmap.ic_back);

        periodTipLayout = findViewById(R.id.item_period_tip);
        nameText = findViewById(R.id.tv_name);
        timeText = findViewById(R.id.tv_time);
        numText = findViewById(R.id.tv_num);
        planLengthText = findViewById(R.id.tv_plan_length);
        channelText = findViewById(R.id.tv_channel);
        termsText = findViewById(R.id.tv_terms);
        unitText = findViewById(R.id.tv_unit);
        priceText = findViewById(R.id.tv_price);
        periodText = findViewById(R.id.tv_period);
        periodTipsText = findViewById(R.id.tv_period_tips);
        planPriceText = findViewById(R.id.tv_plan_price);
        buyButton = findViewById(R.id.btn_buy);
        agreeCheckBox = findViewById(R.id.cb_agree);
        View channelSplit = findViewById(R.id.line_channel);
        channelLayout = findViewById(R.id.item_channel);
        freeExplanationText = findViewById(R.id.tv_free_explanation);
        periodTipsText = findViewById(R.id.item_period_tips);
        subscriptionText = findViewById(R.id.tv_subscription_explanation);
        timeExplanationText = findViewById(R.id.tv_time_explanation);
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK ticks the agreement box; any other result leaves it
        // as it is.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            agreeCheckBox.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_terms:
                TermsActivity.start(this, 2, true);
                break;
            case R.id.btn_buy:
                if (agreeCheckBox.isChecked()) {
                    checkDeviceAndBuy();
                } else {
                    ToastUtil.showSnackbar(getRootView(), R.string.cloud_plan_buy_tips);
                }
                // The click is logged on every buy tap, whether or not the box was ticked.
                AnalyticsTracker.getInstance(this).logClickCount(AnalyticsTracker.cloudPayNum, 1);
                break;
            case R.id.rl_left:
                onBackPressed();
                break;
        }

    }

    /**
     * Collects the cached cameras of the kind given by type. With none, a device dialog is shown,
     * and its confirm submits. If every one is shared, a warning is shown and continuing submits.
     * Otherwise the order goes out at once; for example, one shared and one owned IPC with type 0
     * submits directly.
     */
    private void checkDeviceAndBuy() {
        Collection<Camera> deviceList = MainApplication.getInstance().getDeviceCache().getAllDevices();
        if (type == 0) {
            List<Camera> cameras = new ArrayList<>();
            for (Camera camera : deviceList) {
                if (camera.isIPC()) {
                    cameras.add(camera);
                }
            }
            if (cameras.size() > 0) {
                if (isAllSharedIpc(cameras)) {
                    showConfirmDialog();
                } else {
                    submitOrder();
                }
            } else {
                showDeviceDialog();
            }
        } else if (type == 1) {
            List<Camera> cameras = new ArrayList<>();
            for (Camera camera : deviceList) {
                if (camera.isBatteryCamera()) {
                    cameras.add(camera);
                }
            }
            if (cameras.size() > 0) {
                if (isAllSharedBattery(cameras)) {
                    showConfirmDialog();
                } else {
                    submitOrder();
                }
            } else {
                showDeviceDialog();
            }
        }
    }

    /**
     * The loading dialog opens first and both callbacks dismiss it. A fresh Package is built from
     * the deepClone result holding only price, service months, unit, plan and a single
     * "subscription" buy mode.
     */
    private void submitOrder() {
        progressDialogManager.show(loadingTag, this);
        Package clone = (Package) planPackage.deepClone();
        Package uploadValue = new Package();
        uploadValue.price = clone.price;
        uploadValue.serviceMonths = clone.serviceMonths;
        uploadValue.unit = clone.unit;
        uploadValue.buyModes = new ArrayList<>();
        uploadValue.buyModes.add("subscription");
        uploadValue.plan = clone.plan;
        if (TextUtils.equals(clone.unit, "yearly")) {
            // 如果是"yearly"只传type以"infinite"开头的ref
            List<RefBean> refBeans = new ArrayList<>();
            for (RefBean itemRef : uploadValue.plan.refs) {
                if (itemRef.type.startsWith("infinite")) {
                    refBeans.add(itemRef);
                }
            }
            // The filtered list replaces refs on the plan object taken from the clone, which is
            // what uploadValue.plan points to.
            uploadValue.plan.refs = refBeans;
        }
        new CloudStorageApi(this).buyCloudStoragePlan(storagePlan, uploadValue, pricePolicy, trial, new ApiCallback<RequestBuyBean>() {
            @Override
            public void onSuccess(RequestBuyBean value) {
                progressDialogManager.dismiss(loadingTag, 0);
                // Only a non-null answer with a paypal part opens the payment page; otherwise the
                // loading dialog just closes with no message.
                if (value != null) {
                    RequestBuyBean.Url paypal = value.paypal;
                    if (paypal != null) {
                        PaypalWebActivity.start(CloudPlanConfirmActivity.this, value.payMode, paypal.subscribeUrl, paypal.orderId);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorText) {
                // Failure only closes the loading dialog; errorCode and errorText are not shown to
                // the user.
                progressDialogManager.dismiss(loadingTag, 0);
            }
        });
    }

    private void showDeviceDialog() {
        // type 0 selects the IPC variant, and any other value, including 1, selects the battery
        // variant.
        BatteryCloudBuyDialog batteryCloudBuyDialog = new BatteryCloudBuyDialog(this, type == 0 ? BatteryCloudBuyDialog.TYPE_IPC : BatteryCloudBuyDialog.TYPE_BATTERY);
        batteryCloudBuyDialog.setListener(new BatteryCloudBuyDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                submitOrder();
            }
        });
        batteryCloudBuyDialog.show();
    }

    private void showConfirmDialog() {
        WarningDialog warningDialog = new WarningDialog(this);
        warningDialog.setListener(new WarningDialog.WarningListener() {
            @Override
            public void onContinue() {
                submitOrder();
            }
        });
        warningDialog.show();
    }

    /**
     * Puts each argument under the extra key that initData reads back; plan, package and policy
     * travel as Serializable extras.
     */
    public static void launch(Context context,
                              CloudStoragePlanBean.CloudStoragePlan cloudStoragePlan,
                              Package pack,
                              CloudStoragePlanBean.PricePolicy pricePolicy,
                              boolean trial,
                              int type) {
        Intent intent = new Intent(context, CloudPlanConfirmActivity.class);
        intent.putExtra("itemInfo", cloudStoragePlan);
        intent.putExtra("plan", pack);
        intent.putExtra("pricePolicy", pricePolicy);
        intent.putExtra("trial", trial);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_plan_confirm;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Returns true for an empty list. Here it is only called with a non-empty list of IPCs, so it
     * is true exactly when each of them is shared.
     */
    private boolean isAllSharedIpc(List<Camera> cameras) {
        boolean allIpcShared = true;
        for (Camera camera : cameras) {
            if (!camera.isShare() && camera.isIPC()) {
                allIpcShared = false;
            }
        }
        return allIpcShared;
    }

    /**
     * Same rule for battery cameras: true only when each battery camera in the non-empty list
     * passed in is shared.
     */
    private boolean isAllSharedBattery(List<Camera> cameras) {
        boolean allBatteryShared = true;
        for (Camera camera : cameras) {
            if (!camera.isShare() && camera.isBatteryCamera()) {
                allBatteryShared = false;
            }
        }
        return allBatteryShared;
    }
}
