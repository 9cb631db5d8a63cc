/*
 * Lets the user choose a cloud storage plan and package before going to the confirmation screen.
 * initData reads the "type" extra, and loadPlans fetches the plans for the matching device type;
 * on success it sets the trial and discount flags, and bindPlans puts one CloudBuyFragment per
 * level 1 to 3 into a ViewPager. The RadioGroup and the ViewPager follow each other: checking a
 * button moves the pager, and selecting a page checks the button, each guarded so the two
 * listeners stop after one round. selectedPlan and selectedPackage are the shared selection: page
 * changes and fragment listeners update them, each change redraws the price texts, and the confirm
 * button passes them to CloudPlanConfirmActivity with pricePolicy, isFree and planType.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.AnalyticsTracker;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi;
import net.jalvinex.wansviewplus.support.core.api.ApiCallback;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Price;
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager;

public class CloudPlanBuyActivity extends BaseTittleActivity {
    private FrameLayout backButton;
    private FrameLayout settingButton;
    private TextView titleText;
    private ImageView shareIcon;
    private ImageView settingIcon;

    private LinearLayout noPlanLayout;

    private RelativeLayout planLayout;
    private RadioGroup planGroup;
    private RadioButton basicButton;
    private RadioButton extendedButton;
    private RadioButton proButton;
    private ViewPager planPager;
    private FrameLayout refreshLayout;
    private ConstraintLayout bottomLayout;
    private TextView priceOffText;
    private TextView monthPriceText;
    private TextView totalPriceText;
    private TextView yearPriceText;
    private Button confirmButton;
    private TextView typeText;

    private ViewPagerAdapter pagerAdapter;

    /**
     * The plan and package shown in the bottom bar and passed on at confirm time; they start as
     * the level-1 plan's yearly package in bindPlans.
     */
    private CloudStoragePlanBean.CloudStoragePlan selectedPlan;

    /**
     * 0 unless the intent carries "type"; 1 switches the plan request to device type 3 and rules
     * out the free trial.
     */
    private int planType = 0;

    /**
     * Null when the server sends no discount policy; otherwise passed to the confirm screen.
     */
    private CloudStoragePlanBean.PricePolicy pricePolicy;
    private net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package selectedPackage;

    /**
     * Both flags are recomputed on each successful load that has plans, before bindPlans passes
     * them to the new fragments.
     */
    private boolean isFree = false;
    private boolean hasDiscount = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_plan_buy;
    }

    @Override
    protected boolean hasTittle() {
        return false;
    }

    @Override
    protected void initView() {
        backButton = (FrameLayout) findViewById(R.id.fl_back);
        FrameLayout shareButton = (FrameLayout) findViewById(R.id.fl_share);
        settingButton = (FrameLayout) findViewById(R.id.fl_setting);
        backButton = (FrameLayout) findViewById(R.id.fl_back);
        titleText = (TextView) findViewById(R.id.tv_tittle);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        settingIcon = (ImageView) findViewById(R.id.iv_setting);
        noPlanLayout = (LinearLayout) findViewById(R.id.ll_cloud_plan_none);
        planLayout = (RelativeLayout) findViewById(R.id.rl_cloud_plan);
        planGroup = (RadioGroup) findViewById(R.id.rg_content);
        basicButton = (RadioButton) findViewById(R.id.btn_basic);
        extendedButton = (RadioButton) findViewById(R.id.btn_extended);
        proButton = (RadioButton) findViewById(R.id.btn_pro);
        planPager = (ViewPager) findViewById(R.id.vp_content);
        refreshLayout = (FrameLayout) findViewById(R.id.fl_refresh);
        bottomLayout = (ConstraintLayout) findViewById(R.id.rl_bottom);
        TextView tipsText = (TextView) findViewById(R.id.tv_plan_price_tips);
        priceOffText = (TextView) findViewById(R.id.tv_plan_off);
        monthPriceText = (TextView) findViewById(R.id.tv_plan_price_month);
        yearPriceText = (TextView) findViewById(R.id.tv_plan_price_year);
        totalPriceText = (TextView) findViewById(R.id.tv_plan_price_total);
        confirmButton = (Button) findViewById(R.id.btn_cloud_buy_confirm);
        typeText = (TextView) findViewById(R.id.tv_type);

        titleText.setText(R.string.cloud_purchase_cloud_nav);

        shareIcon.setVisibility(View.GONE);
        settingIcon.setImageResource(R.mipmap.ic_know_more);

        // With three pages, a limit of 2 keeps every fragment attached from any position, so the
        // fragments read in onPageSelected keep their state while the user swipes.
        planPager.setOffscreenPageLimit(2);

        // 8 dp is converted to pixels for the bottom bar's shadow.
        ViewCompat.setElevation(bottomLayout, DensityUtils.dp2px(this, 8));
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);

        // Highlights the checked button and grays the other two, then moves the pager only if it
        // is not already on that page, so a check made from onPageSelected does not move the pager
        // again.
        planGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.btn_basic:
                    basicButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    extendedButton.setTextColor(getResources().getColor(R.color.gray_second));
                    proButton.setTextColor(getResources().getColor(R.color.gray_second));
                    if(planPager.getCurrentItem() != 0) {
                        planPager.setCurrentItem(0);
                    }
                    break;
                case R.id.btn_extended:
                    basicButton.setTextColor(getResources().getColor(R.color.gray_second));
                    extendedButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    proButton.setTextColor(getResources().getColor(R.color.gray_second));
                    if(planPager.getCurrentItem() != 1) {
                        planPager.setCurrentItem(1);
                    }
                    break;
                case R.id.btn_pro:
                    basicButton.setTextColor(getResources().getColor(R.color.gray_second));
                    extendedButton.setTextColor(getResources().getColor(R.color.gray_second));
                    proButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    if(planPager.getCurrentItem() != 2) {
                        planPager.setCurrentItem(2);
                    }
                    break;
                default:
                    break;
            }
        });

        planPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the matching button only if it is not already checked, which ends the
                // round trip with the RadioGroup listener.
                if (position == 0) {
                    if(!basicButton.isChecked()) {
                        basicButton.setChecked(true);
                    }
                } else if (position == 1) {
                    if(!extendedButton.isChecked()) {
                        extendedButton.setChecked(true);
                    }
                } else if (position == 2) {
                    if(!proButton.isChecked()) {
                        proButton.setChecked(true);
                    }
                }
                // getItem returns the stored fragment instance, so these calls read the choice the
                // user already made on that page rather than a fresh default.
                selectedPlan = ((CloudBuyFragment)pagerAdapter.getItem(position)).getStoragePlan();
                selectedPackage = ((CloudBuyFragment)pagerAdapter.getItem(position)).getSelectedPackage();
                updatePriceText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is missing.
        planType = getIntent().getIntExtra("type", 0);

        loadPlans();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.fl_setting:
                // The info screen receives the same trial flag and plan type that decide what is
                // offered here.
                Intent intent = new Intent(this, CloudAboutActivity.class);
                intent.putExtra("isFree", isFree);
                intent.putExtra("type", planType);
                startActivity(intent);
                break;
            case R.id.fl_refresh:
                loadPlans();
                break;
            case R.id.btn_cloud_buy_confirm:
                // Passes the current selection as it stands; fragment listeners and page changes
                // keep it up to date.
                CloudPlanConfirmActivity.launch(this, selectedPlan, selectedPackage, pricePolicy, isFree, planType);
                AnalyticsTracker.getInstance(this).logClickCount(AnalyticsTracker.cloudBuyConfirmNum, 1);
                break;
            default:
                break;
        }
    }

    private void loadPlans() {
        // plan type 1 requests the plans of device type 3, otherwise device type 1
        int devType = 1;
        if (planType == 1) {
            devType = 3;
            // The battery label is set only for type 1; for other types the label keeps its layout
            // text.
            typeText.setText(R.string.cloud_pick_battery);
        }

        // The dialog is dismissed first in both callbacks, so it never stays up after the request
        // ends.
        DialogManager.getInstance().show("LOADING", this);
        new CloudStorageApi(this).getCloudStoragePlanByDevType(devType, new ApiCallback<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean data) {
                DialogManager.getInstance().dismiss("LOADING", 0);

                // A null or empty plan list shows the same no-plan layout as a failed request, and
                // the earlier isFree, hasDiscount and pricePolicy values stay unchanged.
                if (data.plans != null && data.plans.size() > 0) {
                    noPlanLayout.setVisibility(View.GONE);
                    planLayout.setVisibility(View.VISIBLE);

                    // a free trial is offered only for plan type 0 when no trial was used yet
                    isFree = data.usedTrials == 0 && planType == 0;
                    // These flags must be set before bindPlans, because each fragment receives
                    // them when it is created and updatePriceText reads hasDiscount.
                    hasDiscount = data.pricePolicy != null;
                    pricePolicy = data.pricePolicy;
                    priceOffText.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
                    if(hasDiscount) {
                        // The percentage gets a "%" before it goes into the localized string, so a
                        // discountPercentage of 20 puts "20%" into the text.
                        priceOffText.setText(String.format(getString(R.string.cloud_persent_off), data.pricePolicy.discountPercentage + "%"));
                    }

                    bindPlans(data);
                } else {
                    noPlanLayout.setVisibility(View.VISIBLE);
                    planLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {
                DialogManager.getInstance().dismiss("LOADING", 0);
                noPlanLayout.setVisibility(View.VISIBLE);
                planLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Splits the package price per month: yearly divides curAmount by 12, quarterly by 3 and
     * monthly by 1. For example, yearly "59.99" in "USD" gives "USD5.00 x 12" and "USD59.99/"
     * followed by the yearly unit text, while quarterly "14.97" gives "USD4.99x3". The unit is
     * compared in lower case, so "Yearly" also matches; any other unit leaves all three texts as
     * they were. selectedPackage must be non-null, and curAmount must parse as a float or
     * Float.parseFloat throws.
     */
    private void updatePriceText() {
        // "0.00" always shows two decimals, rounding half-even: 59.99 / 12 = 4.99916… shows as
        // "5.00".
        DecimalFormat priceFormat = new DecimalFormat("0.00");

        if(TextUtils.equals(selectedPackage.unit.toLowerCase(), "yearly")) {
            String monthPrice = priceFormat.format(Float.parseFloat(selectedPackage.price.curAmount) / 12);
            monthPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s x 12", monthPrice)));
            yearPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s/%s", selectedPackage.price.curAmount, getString(R.string.cloud_plan_unit_yearly))));
            // The original amount is shown struck through only when a discount exists; without
            // one, totalPriceText is not touched.
            if(hasDiscount) {
                totalPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s/%s", selectedPackage.price.oriAmount, getString(R.string.cloud_plan_unit_yearly))));
                totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else if(TextUtils.equals(selectedPackage.unit.toLowerCase(), "quarterly")) {
            String monthPrice = priceFormat.format(Float.parseFloat(selectedPackage.price.curAmount) / 3);
            monthPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%sx3", monthPrice)));
            yearPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s/%s", selectedPackage.price.curAmount, getString(R.string.cloud_plan_unit_quarterly))));
            if(hasDiscount) {
                totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                totalPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s/%s", selectedPackage.price.oriAmount, getString(R.string.cloud_plan_unit_quarterly))));
            }
        } else if(TextUtils.equals(selectedPackage.unit.toLowerCase(), "monthly")) {
            String monthPrice = priceFormat.format(Float.parseFloat(selectedPackage.price.curAmount) / 1);
            monthPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%sx1", monthPrice)));
            yearPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s/%s", selectedPackage.price.curAmount, getString(R.string.cloud_plan_unit_monthly))));
            if(hasDiscount) {
                totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                totalPriceText.setText(String.format("%s%s", selectedPackage.price.currency, String.format("%s/%s", selectedPackage.price.oriAmount, getString(R.string.cloud_plan_unit_monthly))));
            }
        }
    }

    private void bindPlans(CloudStoragePlanBean data) {
        List<String> planTypes = new ArrayList<>();
        List<WVFragment> fragments = new ArrayList<>();

        // The page titles are always "1", "2" and "3". For each level, only the first plan whose
        // level parses to that number gets a fragment, and the break skips any later plan with the
        // same level. A level that is not a number makes Integer.parseInt throw.
        for (int i = 1; i < 4; i++) {
            planTypes.add(String.valueOf(i));
            for (CloudStoragePlanBean.CloudStoragePlan plan : data.plans) {
                if(Integer.parseInt(plan.level) == i) {
                    fragments.add(CloudBuyFragment.newInstance(isFree, hasDiscount, plan, planType));

                    // The level-1 plan's yearly package becomes the first selection, and its
                    // prices are drawn right away, before the user changes page or package.
                    if(TextUtils.equals(plan.level, "1")) {
                        selectedPlan = plan;
                        selectedPackage = plan.yearly;
                        updatePriceText();
                    }

                    break;
                }
            }
        }

        // The page count comes from the titles list, and the fragment list order decides which
        // fragment each page position returns.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), planTypes, fragments);
        planPager.setAdapter(pagerAdapter);
        // When the user picks a package inside any fragment, that plan and package replace the
        // shared selection and the price texts are redrawn.
        for (WVFragment fragment : fragments) {
            ((CloudBuyFragment) fragment).setListener((storagePlan, packageItem) -> {
                selectedPlan = storagePlan;
                selectedPackage = packageItem;
                updatePriceText();
            });
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Serves the fragments built in bindPlans instead of creating them on demand, so getItem
     * always returns the same instance for a position; getCount follows the titles list.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles;
        private List<WVFragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<String> titles, List<WVFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public WVFragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
