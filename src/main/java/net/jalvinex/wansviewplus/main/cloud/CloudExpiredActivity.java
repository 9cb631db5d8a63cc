/*
 * Renew-subscription screen for an expired cloud plan. start packs the plan, the selected package,
 * the price policy and a trial flag into intent extras, and initData reads them back under the
 * same keys. initData also builds a support line in which the contact address is a tappable mailto
 * link. The renew button passes the four values on to CloudPlanConfirmActivity.launch. initData
 * writes to subscriptionView, which initView binds, so it needs initView to have run first.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean.PricePolicy;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;

public class CloudExpiredActivity extends BaseTittleActivity {

    private TextView subscriptionView;
    private Button renewButton;
    private CloudStoragePlanBean.CloudStoragePlan storagePlan;
    private Package selectedPackage;
    private PricePolicy pricePolicy;
    private boolean isTrial;

    /**
     * The extra keys used here must match the ones read back in initData; all three objects travel
     * as Serializable extras.
     */
    public static void start(Context context, CloudStoragePlanBean.CloudStoragePlan storagePlan, Package selectedPackage, PricePolicy pricePolicy, boolean isTrial) {
        Intent intent = new Intent(context, CloudExpiredActivity.class);
        intent.putExtra("itemInfo", storagePlan);
        intent.putExtra("pricePolicy", pricePolicy);
        intent.putExtra("plan", selectedPackage);
        intent.putExtra("trial", isTrial);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        super.initData();

        storagePlan = (CloudStoragePlanBean.CloudStoragePlan) getIntent().getSerializableExtra("itemInfo");
        selectedPackage = (Package) getIntent().getSerializableExtra("plan");
        pricePolicy = (PricePolicy) getIntent().getSerializableExtra("pricePolicy");
        // A missing trial extra is read as false.
        isTrial = getIntent().getBooleanExtra("trial", false);

        // The same address is inserted into the text and then passed to buildClickableSpan, which
        // needs it to locate the range that becomes the link.
        String tip = String.format(getResources().getString(R.string.cloud_storage_renew_explain_4), "support@service.example");
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // address would not react to taps.
        subscriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        subscriptionView.setText(SpanUtil.buildClickableSpan(tip, "support@service.example", getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // A transparent highlight stops the TextView from painting a coloured background
                // over the link when it is tapped.
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                // ACTION_SENDTO with a mailto URI is the standard way to open a mail app with the
                // recipient filled in.
                Uri uri = Uri.parse("mailto:" + "support@service.example");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the paint's link colour and turns off the underline ClickableSpan draws by
                // default.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }));

    }

    @Override
    protected void initListener() {
        super.initListener();
        renewButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.cloud_storage_renew_subscription));
        getToolbar().setLeftImg(R.mipmap.ic_back);
        renewButton = findViewById(R.id.btn_renew_subscription);
        subscriptionView = findViewById(R.id.tv_subscription);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == renewButton) {
            // Forwards the plan, package, policy and trial flag unchanged, with 0 as the final
            // argument.
            CloudPlanConfirmActivity.launch(this, storagePlan, selectedPackage, pricePolicy, isTrial, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_expired;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
