/*
 * Shows one cloud storage plan as a card and lets the user pick its yearly, quarterly or monthly
 * package. newInstance packs the plan, two flags and a plan type into the arguments, and
 * onCreateView unpacks them. onViewCreated then fills the card through updatePlanViews, which also
 * inflates the package row, and picks a default package with selectDefaultPlan. Selection is
 * tracked by index 0, 1 or 2, which must match the order the rows are appended to the parallel
 * view lists. Each tap updates the marks, the price text and selectedPackage, then reports to the
 * listener given through setListener.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.DensityUtils;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Price;

public class CloudBuyFragment extends WVFragment {

    private LinearLayout contentLayout;
    private LinearLayout planMethodContainer;
    TextView priceMonthView;
    TextView planTimeView;
    TextView planTipsView;
    private TextView planNameView;
    private TextView daysView;
    private TextView cameraNumView;
    TextView bestView;
    /**
     * Set only from the arguments in onCreateView; every view method below reads its fields
     * without a null check, so the fragment needs arguments carrying a plan.
     */
    private CloudStoragePlanBean.CloudStoragePlan storagePlan;
    /**
     * Filled from the "isFree" key, which newInstance fills from its isFreeStorage parameter; when
     * true the price area shows trial texts instead of computed amounts.
     */
    private boolean isFree;
    /**
     * Values 1, 2 and 3 choose the basic, extended and pro card; any other value leaves the
     * layout's own background and name untouched.
     */
    private int planLevel = 1;
    private OnPlanSelectedListener listener;
    /**
     * 0 picks the standard card backgrounds and any other value the battery variants, for every
     * level.
     */
    private int planType = 0;
    /**
     * Stays null until selectDefaultPlan or a tap sets it, and remains null if the plan has no
     * yearly, quarterly or monthly package.
     */
    private Package selectedPackage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset first so that a fragment created without arguments falls back to the basic style.
        planLevel = 1;
        if (getArguments() != null) {
            storagePlan = (CloudStoragePlanBean.CloudStoragePlan) getArguments().getSerializable("CloudStoragePlan");
            isFree = getArguments().getBoolean("isFree");
            boolean isShow = getArguments().getBoolean("isShowOff");
            planType = getArguments().getInt("type", 0);
            // The level arrives as a string; a non-numeric value makes parseInt throw
            // NumberFormatException here.
            planLevel = Integer.parseInt(storagePlan.level);
        }
        return inflater.inflate(R.layout.fragment_cloud_buy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.ll_content);
        planNameView = view.findViewById(R.id.tv_plan_name);
        daysView = view.findViewById(R.id.tv_days);
        cameraNumView = view.findViewById(R.id.tv_camera_num);
        planMethodContainer = view.findViewById(R.id.ll_plan_method_content);
        // updatePlanViews must come first: it inflates the package row and binds bestView,
        // priceMonthView, planTimeView and planTipsView, which updatePriceDisplay writes to during
        // the default selection.
        updatePlanViews();
        selectDefaultPlan();
    }

    /**
     * Picks the first package present in the order yearly, quarterly, monthly; the listener is not
     * called here, so a host learns the default only through getSelectedPackage.
     */
    private void selectDefaultPlan() {
        if (storagePlan.yearly != null) {
            selectedPackage = storagePlan.yearly;
            updateSelection(0);
            updatePriceDisplay(storagePlan.yearly, 0);
        } else if (storagePlan.quarterly != null) {
            selectedPackage = storagePlan.quarterly;
            updateSelection(1);
            updatePriceDisplay(storagePlan.quarterly, 1);
        } else if (storagePlan.monthly != null) {
            selectedPackage = storagePlan.monthly;
            updateSelection(2);
            updatePriceDisplay(storagePlan.monthly, 2);
        }
    }

    private void updatePlanViews() {
        switch (planLevel) {
            case 1:
                contentLayout.setBackgroundResource(planType == 0 ? R.mipmap.ic_cloudstorage_plan_bg_basic : R.mipmap.ic_cloudstorage_battery_plan_bg_basic);
                planNameView.setText(R.string.cloud_plan_basic);
                break;
            case 2:
                contentLayout.setBackgroundResource(planType == 0 ? R.mipmap.ic_cloudstorage_plan_bg_extented : R.mipmap.ic_cloudstorage_battery_plan_bg_extended);
                planNameView.setText(R.string.cloud_plan_extended);
                break;
            case 3:
                contentLayout.setBackgroundResource(planType == 0 ? R.mipmap.ic_cloudstorage_plan_bg_pro : R.mipmap.ic_cloudstorage_battery_plan_bg_pro);
                planNameView.setText(R.string.cloud_plan_pro);
                break;
        }

        // The format string receives cycleDays, and buildColorSpan is given the same value so it
        // can colour that number in white inside the text; the camera count below works the same
        // way.
        String daysStr = String.format(activity.getString(R.string.cloud_storage), storagePlan.cycleDays);
        daysView.setText(SpanUtil.buildColorSpan(daysStr, storagePlan.cycleDays, activity.getResources().getColor(R.color.white)));
        String str = String.format(activity.getResources().getString(R.string.cloud_support), storagePlan.limitDevices);
        cameraNumView.setText(SpanUtil.buildColorSpan(str, storagePlan.limitDevices, activity.getResources().getColor(R.color.white)));
        List<LinearLayout> layoutList = new ArrayList<>();
        List<ImageView> imageList = new ArrayList<>();
        addPlanMethodItem();
    }

    private void addPlanMethodItem() {
        RelativeLayout view;
        // Inflated with no parent, so the row gets its sizing from the LayoutParams passed to
        // addView at the end.
        view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_plan_method_new, null);
        LinearLayout yearLayout = view.findViewById(R.id.ll_year);
        ImageView yearImg = view.findViewById(R.id.iv_year);
        TextView yearTxt = view.findViewById(R.id.tv_year);
        LinearLayout quarterlyLayout = view.findViewById(R.id.ll_quarterly);
        ImageView quarterlyImg = view.findViewById(R.id.iv_quarterly);
        TextView quarterlyTxt = view.findViewById(R.id.tv_quarterly);
        LinearLayout monthlyLayout = view.findViewById(R.id.ll_monthly);
        ImageView monthlyImg = view.findViewById(R.id.iv_monthly);
        TextView monthlyTxt = view.findViewById(R.id.tv_monthly);

        // Rows are appended year, quarterly, monthly, giving them list positions 0, 1 and 2, the
        // indexes that updateSelection and updatePriceDisplay receive.
        layoutList.add(yearLayout);
        layoutList.add(quarterlyLayout);
        layoutList.add(monthlyLayout);
        imageList.add(yearImg);
        imageList.add(quarterlyImg);
        imageList.add(monthlyImg);
        textList.add(yearTxt);
        textList.add(quarterlyTxt);
        textList.add(monthlyTxt);
        bestView = view.findViewById(R.id.tv_best);
        priceMonthView = view.findViewById(R.id.tv_price_month);
        planTimeView = view.findViewById(R.id.tv_plan_time);
        planTipsView = view.findViewById(R.id.tv_plan_tips);
        // A missing package hides its row with GONE but leaves its views in the lists, so
        // updateSelection still sets their icon and colour.
        if (storagePlan.yearly != null) {
            yearLayout.setVisibility(View.VISIBLE);
            yearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelection(0);
                    updatePriceDisplay(storagePlan.yearly, 0);
                    // selectedPackage is updated before the callback so that getSelectedPackage
                    // already returns the tapped package inside onPlanSelected.
                    selectedPackage = storagePlan.yearly;
                    // The listener is called without a null check, so setListener has to be called
                    // before the user can tap a row.
                    listener.onPlanSelected(storagePlan, selectedPackage);
                }
            });
        } else {
            yearLayout.setVisibility(View.GONE);
        }

        if (storagePlan.quarterly != null) {
            quarterlyLayout.setVisibility(View.VISIBLE);
            quarterlyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelection(1);
                    updatePriceDisplay(storagePlan.quarterly, 1);
                    selectedPackage = storagePlan.quarterly;
                    listener.onPlanSelected(storagePlan, selectedPackage);
                }
            });

        } else {
            quarterlyLayout.setVisibility(View.GONE);
        }

        if (storagePlan.monthly != null) {
            monthlyLayout.setVisibility(View.VISIBLE);
            monthlyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelection(2);
                    updatePriceDisplay(storagePlan.monthly, 2);
                    selectedPackage = storagePlan.monthly;
                    listener.onPlanSelected(storagePlan, selectedPackage);
                }
            });
        } else {
            monthlyLayout.setVisibility(View.GONE);
        }

        // Full width and height with an 8dp bottom margin, which DensityUtils converts to pixels
        // for the current screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(activity, 8));
        planMethodContainer.addView(view, layoutParams);
    }

    public CloudStoragePlanBean.CloudStoragePlan getStoragePlan() {
        return storagePlan;
    }

    /**
     * isFreeStorage is stored under "isFree", which drives the trial display, while isFree goes
     * under "isShowOff"; type is stored under "type" and becomes planType.
     */
    public static WVFragment newInstance(boolean isFreeStorage, boolean isFree, CloudStoragePlanBean.CloudStoragePlan planItem, int type) {
        CloudBuyFragment fragment = new CloudBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CloudStoragePlan", planItem);
        bundle.putBoolean("isFree", isFreeStorage);
        bundle.putBoolean("isShowOff", isFree);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parallel lists indexed by package position; entry i of imageList and textList belong to the
     * same row.
     */
    private List<LinearLayout> layoutList = new ArrayList<>();
    private List<ImageView> imageList = new ArrayList<>();
    private List<TextView> textList = new ArrayList<>();

    /**
     * Marks the row at index as selected and every other row as unselected; an index outside 0..2
     * leaves all three unselected.
     */
    private void updateSelection(int index) {
        for (int i = 0; i < imageList.size(); i++) {
            if (i == index) {
                imageList.get(i).setImageResource(R.mipmap.ic_selected);
                textList.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                imageList.get(i).setImageResource(R.mipmap.ic_unselected);
                textList.get(i).setTextColor(getResources().getColor(R.color.gray_first));
            }
        }
    }

    /**
     * Index 0 shows the best badge; INVISIBLE rather than GONE keeps its space so the layout does
     * not shift between selections.
     */
    private void updatePriceDisplay(Package pkg, int index) {
        bestView.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        // In trial mode pkg is not read, so the three packages all show the same trial texts.
        if (isFree) {
            priceMonthView.setText(getString(R.string.cloud_storage_free_trial));
            planTimeView.setText(getString(R.string.cloud_1_month_trail));
            planTipsView.setText(R.string.cloud_one_month_trial);
        } else {
            planTipsView.setVisibility(View.INVISIBLE);
            // The "0.00" pattern always prints two decimals, rounding half-even as DecimalFormat
            // does by default.
            DecimalFormat df = new DecimalFormat("0.00");
            Price price = pkg.price;
            if (index == 0) {
                // Yearly amounts are spread over 12 months: with currency "$" and curAmount
                // "59.88", 59.88 / 12 = 4.99 gives "$4.99"; a non-numeric curAmount makes
                // parseDouble throw.
                priceMonthView.setText(String.format("%s%s", price.currency, df.format(Double.parseDouble(price.curAmount) / 12)));
                planTimeView.setText(R.string.cloud_average_monthly);
            } else if (index == 1) {
                // Quarterly amounts are divided by 3, so "14.97" shows as 4.99 per month.
                priceMonthView.setText(String.format("%s%s", price.currency, df.format(Double.parseDouble(price.curAmount) / 3)));
                planTimeView.setText(R.string.cloud_average_monthly);
            } else {
                // Monthly packages show curAmount as is, only reformatted to two decimals.
                priceMonthView.setText(String.format("%s%s", price.currency, df.format(Double.parseDouble(price.curAmount))));
                planTimeView.setText(getString(R.string.cloud_average_monthly));
            }
        }
    }

    public Package getSelectedPackage() {
        return selectedPackage;
    }

    public void setListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called on every row tap with the fragment's plan and the package just selected.
     */
    public interface OnPlanSelectedListener {
        void onPlanSelected(CloudStoragePlanBean.CloudStoragePlan storagePlan, Package selectedPackage);
    }

}
