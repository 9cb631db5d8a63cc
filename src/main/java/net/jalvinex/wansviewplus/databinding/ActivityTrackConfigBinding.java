/*
 * Binds the activity_track_config layout, whose root is a NestedScrollView, to typed view fields.
 * It follows the same path as the other bindings: inflate builds the tree, and bind resolves
 * required children in order, throwing on the first absent one. After constructing the holder,
 * bind also fills two optional, non-final fields. These stay null when the layout lacks them, so
 * callers must test them, while the final fields are always present. Most required views are
 * SwitchViewItem rows, plus LinearLayout containers and a TextView.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

public final class ActivityTrackConfigBinding implements ViewBinding {
    /**
     * The root passed to bind. It is the same object that main holds.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout llAiItem;

    @NonNull
    public final LinearLayout llAiLabel;

    @NonNull
    public final LinearLayout llTrackMode;

    /**
     * Filled with the root itself after a cast, not found by a child lookup.
     */
    @NonNull
    public final NestedScrollView main;

    @NonNull
    public final SwitchViewItem sviAllEvents;

    @NonNull
    public final SwitchViewItem sviFallDown;

    @NonNull
    public final SwitchViewItem sviHuman;

    @NonNull
    public final SwitchViewItem sviNoRestMode;

    @NonNull
    public final SwitchViewItem sviOnlyEvents;

    @NonNull
    public final SwitchViewItem sviPackage;

    @NonNull
    public final SwitchViewItem sviPet;

    @NonNull
    public final SwitchViewItem sviResetMode;

    @NonNull
    public final SwitchViewItem sviTrackAuto;

    @NonNull
    public final SwitchViewItem sviVehicle;

    @NonNull
    public final TextView tvAutoTrackingTips;

    /**
     * The two optional fields are not parameters. They start null and are set only by bind after
     * this constructor returns.
     */
    private ActivityTrackConfigBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout llAiItem, @NonNull LinearLayout llAiLabel,
            @NonNull LinearLayout llTrackMode, @NonNull NestedScrollView main,
            @NonNull SwitchViewItem sviAllEvents, @NonNull SwitchViewItem sviFallDown,
            @NonNull SwitchViewItem sviHuman, @NonNull SwitchViewItem sviNoRestMode,
            @NonNull SwitchViewItem sviOnlyEvents, @NonNull SwitchViewItem sviPackage,
            @NonNull SwitchViewItem sviPet, @NonNull SwitchViewItem sviResetMode,
            @NonNull SwitchViewItem sviTrackAuto, @NonNull SwitchViewItem sviVehicle,
            @NonNull TextView tvAutoTrackingTips) {
        this.rootView = rootView;
        this.llAiItem = llAiItem;
        this.llAiLabel = llAiLabel;
        this.llTrackMode = llTrackMode;
        this.main = main;
        this.sviAllEvents = sviAllEvents;
        this.sviFallDown = sviFallDown;
        this.sviHuman = sviHuman;
        this.sviNoRestMode = sviNoRestMode;
        this.sviOnlyEvents = sviOnlyEvents;
        this.sviPackage = sviPackage;
        this.sviPet = sviPet;
        this.sviResetMode = sviResetMode;
        this.sviTrackAuto = sviTrackAuto;
        this.sviVehicle = sviVehicle;
        this.tvAutoTrackingTips = tvAutoTrackingTips;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView root held since construction.
        return rootView;
    }

    @NonNull
    public static ActivityTrackConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout_ attributes get no parent to
        // build layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrackConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; the explicit addView
        // below does any attaching.
        View root = inflater.inflate(R.layout.activity_track_config, parent, false);
        // Passing true with a null parent calls addView on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrackConfigBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in a fixed order, so the first absent id wins. For example, if both
        // ll_track_mode and svi_pet are missing, only ll_track_mode is reported.
        missingId: {
            id = R.id.ll_ai_item;
            LinearLayout llAiItem = ViewBindings.findChildViewById(rootView, id);
            if (llAiItem == null) {
                break missingId;
            }

            id = R.id.ll_ai_label;
            LinearLayout llAiLabel = ViewBindings.findChildViewById(rootView, id);
            if (llAiLabel == null) {
                break missingId;
            }

            id = R.id.ll_track_mode;
            LinearLayout llTrackMode = ViewBindings.findChildViewById(rootView, id);
            if (llTrackMode == null) {
                break missingId;
            }

            // A root of any other class throws ClassCastException here, after the three
            // LinearLayout lookups have passed.
            NestedScrollView main = (NestedScrollView) rootView;

            id = R.id.svi_all_events;
            // The SwitchViewItem type comes from the inferred generic return. A view of another
            // class under this id throws ClassCastException, not the missing-view error.
            SwitchViewItem sviAllEvents = ViewBindings.findChildViewById(rootView, id);
            if (sviAllEvents == null) {
                break missingId;
            }

            id = R.id.svi_fall_down;
            SwitchViewItem sviFallDown = ViewBindings.findChildViewById(rootView, id);
            if (sviFallDown == null) {
                break missingId;
            }

            id = R.id.svi_human;
            SwitchViewItem sviHuman = ViewBindings.findChildViewById(rootView, id);
            if (sviHuman == null) {
                break missingId;
            }

            id = R.id.svi_no_rest_mode;
            SwitchViewItem sviNoRestMode = ViewBindings.findChildViewById(rootView, id);
            if (sviNoRestMode == null) {
                break missingId;
            }

            id = R.id.svi_only_events;
            SwitchViewItem sviOnlyEvents = ViewBindings.findChildViewById(rootView, id);
            if (sviOnlyEvents == null) {
                break missingId;
            }

            id = R.id.svi_package;
            SwitchViewItem sviPackage = ViewBindings.findChildViewById(rootView, id);
            if (sviPackage == null) {
                break missingId;
            }

            id = R.id.svi_pet;
            SwitchViewItem sviPet = ViewBindings.findChildViewById(rootView, id);
            if (sviPet == null) {
                break missingId;
            }

            id = R.id.svi_reset_mode;
            SwitchViewItem sviResetMode = ViewBindings.findChildViewById(rootView, id);
            if (sviResetMode == null) {
                break missingId;
            }

            id = R.id.svi_track_auto;
            SwitchViewItem sviTrackAuto = ViewBindings.findChildViewById(rootView, id);
            if (sviTrackAuto == null) {
                break missingId;
            }

            id = R.id.svi_vehicle;
            SwitchViewItem sviVehicle = ViewBindings.findChildViewById(rootView, id);
            if (sviVehicle == null) {
                break missingId;
            }

            id = R.id.tv_auto_tracking_tips;
            TextView tvAutoTrackingTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTrackingTips == null) {
                break missingId;
            }

            // The instance is built before the optional lookups because those results are written
            // onto its fields, not passed to the constructor.
            ActivityTrackConfigBinding binding = new ActivityTrackConfigBinding((NestedScrollView) rootView, llAiItem, llAiLabel,
                    llTrackMode, main, sviAllEvents, sviFallDown, sviHuman, sviNoRestMode,
                    sviOnlyEvents, sviPackage, sviPet, sviResetMode, sviTrackAuto, sviVehicle,
                    tvAutoTrackingTips);
            // The multi-lens linkage row, shown only to cameras that link their lenses.
            binding.linkageLayout = ViewBindings.findChildViewById(rootView, R.id.ll_linkage);
            // Unlike the required lookups, a null here is kept, with no break and no exception.
            // Layouts without svi_multi_lens still bind, and multiLensSwitch stays null.
            binding.multiLensSwitch = ViewBindings.findChildViewById(rootView, R.id.svi_multi_lens);
            return binding;
        }
        // Reached only through a break. The id is converted to its qualified resource name for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view aborts the bind entirely; the optional views never cause this
        // throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Public and mutable, unlike the other view fields. bind sets it once and leaves it null when
     * ll_linkage is absent, and any code may reassign it later.
     */
    public LinearLayout linkageLayout;

    /**
     * Looked up separately from linkageLayout, so one of the two may be present while the other is
     * null.
     */
    public SwitchViewItem multiLensSwitch;
}
