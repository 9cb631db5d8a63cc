/*
 * Binds cloud storage plans into list cards and reports the user's pick through
 * OnPlanSelectedListener. Each card offers a yearly option on top and a quarterly or monthly
 * option below. The constructor sorts the plan list by level, highest first, before any binding
 * happens. Every view holder that is created adds its two radio buttons to one shared list, and
 * selectRadioButton walks that list so only one button across all cards stays checked. Binding
 * fills in the name, background, prices and yearly saving, and checks the top button of the first
 * card.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.ScreenUtils;
import net.jalvinex.wansviewplus.util.SpanUtil;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean.CloudStoragePlan;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Price;

public class CloudStoragePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CloudStoragePlan> plans;
    private OnPlanSelectedListener listener;
    /**
     * Holds the buttons of every view holder created so far, two per holder, for single selection
     * across cards. It exists only when a context is given, and both inflation and holder creation
     * need that context to be non-null.
     */
    private List<RadioButton> radioButtons;
    private DecimalFormat priceFormat;
    /**
     * When true, every price slot shows the free-trial text, with the real price struck through
     * beside it.
     */
    private boolean freeTrial;

    /**
     * Sorts the caller's list in place, so the caller's list order changes too. It sorts ascending
     * by level string and then reverses, e.g. levels "1","3","2" become "3","2","1".
     */
    public CloudStoragePlanAdapter(Context context, List<CloudStoragePlan> plans, DecimalFormat priceFormat, boolean freeTrial) {
        this.context = context;
        if (context != null) {
            radioButtons = new ArrayList<>();
        }
        this.plans = plans;
        if (plans != null) {
            Collections.sort(plans, new PlanComparator());
            Collections.reverse(plans);
        }
        this.priceFormat = priceFormat;
        this.freeTrial = freeTrial;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cloud_plan, parent, false);
        return new PlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CloudStoragePlan cloudStoragePlan = plans.get(position);

        PlanViewHolder viewHolder = (PlanViewHolder) holder;

        // The basic look and name are set first and replaced only for level "2" or "3", so any
        // other level, including null, shows as basic. Setting them on every bind also clears what
        // a recycled card showed before.
        viewHolder.content.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_basic);
        viewHolder.planName.setText(R.string.cloud_plan_basic);
        if (TextUtils.equals(cloudStoragePlan.level, "2")) {
            viewHolder.content.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_extented);
            viewHolder.planName.setText(R.string.cloud_plan_extended);
        } else if (TextUtils.equals(cloudStoragePlan.level, "3")) {
            viewHolder.content.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_pro);
            viewHolder.planName.setText(R.string.cloud_plan_pro);
        }
        // The cloud_storage and cloud_support strings are format patterns that take the cycle days
        // and the device limit. The same value is then handed to SpanUtil together with the color
        // white.
        String days_str = String.format(context.getResources().getString(R.string.cloud_storage), cloudStoragePlan.cycleDays);
        viewHolder.days.setText(SpanUtil.buildColorSpan(days_str, cloudStoragePlan.cycleDays, context.getResources().getColor(R.color.white)));
        String cameraNum_str = String.format(context.getResources().getString(R.string.cloud_support), cloudStoragePlan.limitDevices);
        viewHolder.cameraNum.setText(SpanUtil.buildColorSpan(cameraNum_str, cloudStoragePlan.limitDevices, context.getResources().getColor(R.color.white)));

        // yearly cost of the bottom (quarterly or monthly) option
        float bottomYearPrice = 0;

        if (cloudStoragePlan.yearly != null) {
            Price price = cloudStoragePlan.yearly.price;
            // In free-trial mode the top slot shows the trial text and the yearly price moves to
            // the struck-through field; otherwise that field is hidden.
            if (freeTrial) {
                viewHolder.topCurrent.setText(R.string.cloud_storage_free_trial);
                viewHolder.topOriginal.setVisibility(View.VISIBLE);
                viewHolder.topOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.topOriginal.setText(price.currency + price.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_yearly));
            } else {
                viewHolder.topCurrent.setText(price.currency + price.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_yearly));
                viewHolder.topOriginal.setVisibility(View.GONE);
            }
        }
        // Quarterly and monthly share the bottom slot and its label. When a plan has both, the
        // monthly block runs last, so its text and its yearly figure win.
        if (cloudStoragePlan.quarterly != null) {
            Price price = cloudStoragePlan.quarterly.price;
            if (freeTrial) {
                viewHolder.bottomCurrent.setText(R.string.cloud_storage_free_trial);
                viewHolder.bottomOriginal.setVisibility(View.VISIBLE);
                viewHolder.bottomOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.bottomOriginal.setText(price.currency + price.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_quarterly));
            } else {
                viewHolder.bottomCurrent.setText(price.currency + price.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_quarterly));
                viewHolder.bottomOriginal.setVisibility(View.GONE);
            }
            viewHolder.quarterlyLabel.setText(R.string.cloud_storage_quarterly);

            // curAmount must parse as a float, or this throws NumberFormatException. For example,
            // a quarterly "29.99" gives 119.96 per year.
            bottomYearPrice = 4 * Float.parseFloat(price.curAmount);
        }
        if (cloudStoragePlan.monthly != null) {
            Price price = cloudStoragePlan.monthly.price;
            if (freeTrial) {
                viewHolder.bottomCurrent.setText(R.string.cloud_storage_free_trial);
                viewHolder.bottomOriginal.setVisibility(View.VISIBLE);
                viewHolder.bottomOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.bottomOriginal.setText(price.currency + price.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_monthly));
            } else {
                viewHolder.bottomCurrent.setText(price.currency + price.curAmount + "/" + context.getResources().getString(R.string.cloud_plan_unit_monthly));
                viewHolder.bottomOriginal.setVisibility(View.GONE);
            }
            viewHolder.quarterlyLabel.setText(R.string.cloud_storage_monthly);

            // For example, a monthly "9.99" gives 119.88 per year.
            bottomYearPrice = 12 * Float.parseFloat(price.curAmount);
        }

        // Zero means there is no bottom option, or its price is zero, so no saving text is shown.
        if (bottomYearPrice == 0) {
            viewHolder.topSave.setText("");
        } else {
            // This reads the yearly price, so a plan with a bottom option is expected to carry a
            // yearly one too. For example, 119.88 minus "99.99" gives about 19.89, which
            // priceFormat then formats.
            float save = bottomYearPrice - Float.valueOf(cloudStoragePlan.yearly.price.curAmount);
            String save_str = String.format(context.getResources().getString(R.string.cloud_storage_save_year), priceFormat.format(save));
            viewHolder.topSave.setText(save_str);
        }

        // Only the checking event acts. selectRadioButton then unchecks every other registered
        // button, whose own listeners fire with false and are ignored. The listener receives
        // "Annually" exactly as written.
        viewHolder.topChoose.setOnCheckedChangeListener((View, isTops) -> {
            if (isTops) {
                selectRadioButton((RadioButton) View);
                if (listener != null) listener.onPlanSelected(cloudStoragePlan, "Annually");
            }
        });

        viewHolder.bottomChoose.setOnCheckedChangeListener((View, isBottom) -> {
            if (isBottom) {
                selectRadioButton((RadioButton) View);
                if (listener != null) {
                    // With no quarterly price, the bottom pick is reported as "monthly", even when
                    // monthly is also absent.
                    if (cloudStoragePlan.quarterly == null) {
                        listener.onPlanSelected(cloudStoragePlan, "monthly");
                    } else {
                        listener.onPlanSelected(cloudStoragePlan, "quarterly");
                    }
                }
            }
        });

        // Checking the first card's top button fires the listener set just above. A listener
        // registered before binding therefore receives that plan with "Annually" as the default
        // choice.
        if (position == 0) {
            viewHolder.topChoose.setChecked(true);
        }
    }

    /**
     * Checks the given button and unchecks every other registered button, whichever holder it
     * belongs to.
     */
    private void selectRadioButton(RadioButton radioButton) {
        if (radioButtons.size() > 0) {
            for (RadioButton button : radioButtons) {
                if (radioButton == button) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    private class PlanViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout root;
        private LinearLayout content;
        private TextView planName;
        private TextView days;
        private TextView cameraNum;
        private TextView quarterlyLabel;
        private RadioButton topChoose;
        private RadioButton bottomChoose;
        private TextView topSave;
        private TextView topCurrent;
        private TextView bottomCurrent;
        private TextView topOriginal;
        private TextView bottomOriginal;
        private PlanViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            CardView cardView = itemView.findViewById(R.id.cardView);
            content = itemView.findViewById(R.id.ll_content);
            planName = itemView.findViewById(R.id.tv_plan_name);
            days = itemView.findViewById(R.id.tv_days);
            cameraNum = itemView.findViewById(R.id.tv_camera_num);
            quarterlyLabel = itemView.findViewById(R.id.tv_quarterly);
            topChoose = itemView.findViewById(R.id.rb_top_choose);
            bottomChoose = itemView.findViewById(R.id.rb_bottom_choose);
            topSave = itemView.findViewById(R.id.tv_top_save);
            topCurrent = itemView.findViewById(R.id.tv_top_cur);
            bottomCurrent = itemView.findViewById(R.id.tv_bottom_cur);
            topOriginal = itemView.findViewById(R.id.tv_top_ori);
            bottomOriginal = itemView.findViewById(R.id.tv_bottom_ori);
            // Registration happens once per created holder, not once per bind, so a recycled
            // holder is not added again.
            radioButtons.add(topChoose);
            radioButtons.add(bottomChoose);
            setItemWidth();
        }

        /**
         * Sets the card root to 78.6% of the screen width, truncated, with height wrapping
         * content. For example, 1080 px gives 848 px.
         */
        private void setItemWidth() {
            int width = ScreenUtils.getScreenWidth(context);
            ConstraintLayout.LayoutParams Params = new ConstraintLayout.LayoutParams((int) (width * 0.786), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(Params);
        }
    }

    public void setListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null plan list counts as empty.
        return plans == null?0:plans.size();
    }

    public interface OnPlanSelectedListener {
        /**
         * The interval passed is "Annually", "quarterly" or "monthly".
         */
        void onPlanSelected(CloudStoragePlan plan, String interval);
    }
}
