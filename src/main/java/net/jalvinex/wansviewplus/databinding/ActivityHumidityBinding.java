/*
 * Binds the humidity settings layout: a LinearLayout root containing an IntervalSeekBar, a nested
 * LinearLayout, a SwitchViewItem and two TextViews, all exposed as non-null final fields. inflate
 * turns R.layout.activity_humidity into views and passes the root to bind. bind locates the five
 * children in order and constructs the binding only if all are found; otherwise it throws
 * NullPointerException with the missing view's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.IntervalSeekBar;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

public final class ActivityHumidityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IntervalSeekBar isbSeekbar;

    /**
     * This is the child with id ll_bottom found inside the root, a different view from the root
     * LinearLayout returned by getRoot.
     */
    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final SwitchViewItem sviHumidity;

    @NonNull
    public final TextView tvTemHigh;

    @NonNull
    public final TextView tvTemLow;

    private ActivityHumidityBinding(@NonNull LinearLayout rootView,
            @NonNull IntervalSeekBar isbSeekbar, @NonNull LinearLayout llBottom,
            @NonNull SwitchViewItem sviHumidity, @NonNull TextView tvTemHigh,
            @NonNull TextView tvTemLow) {
        this.rootView = rootView;
        this.isbSeekbar = isbSeekbar;
        this.llBottom = llBottom;
        this.sviHumidity = sviHumidity;
        this.tvTemHigh = tvTemHigh;
        this.tvTemLow = tvTemLow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHumidityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the root comes back detached and must
        // be attached by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHumidityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to produce LayoutParams during inflation. addView below runs only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_humidity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHumidityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns each failed lookup into a jump to the shared error path, with id
        // holding the id of whichever lookup failed. Example: if only tv_tem_low is absent, four
        // lookups succeed and the exception names tv_tem_low.
        missingId: {
            id = R.id.isb_seekbar;
            IntervalSeekBar isbSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (isbSeekbar == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.svi_humidity;
            SwitchViewItem sviHumidity = ViewBindings.findChildViewById(rootView, id);
            if (sviHumidity == null) {
                break missingId;
            }

            id = R.id.tv_tem_high;
            TextView tvTemHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvTemHigh == null) {
                break missingId;
            }

            id = R.id.tv_tem_low;
            TextView tvTemLow = ViewBindings.findChildViewById(rootView, id);
            if (tvTemLow == null) {
                break missingId;
            }

            return new ActivityHumidityBinding((LinearLayout) rootView, isbSeekbar, llBottom,
                    sviHumidity, tvTemHigh, tvTemLow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
