/*
 * Binds a device settings summary layout with base-info, battery and Wi-Fi rows and exposes its
 * views as typed, non-null fields. inflate creates the view tree and hands its root to bind. bind
 * checks 13 child ids in order and either builds the binding or throws, naming the first id that
 * was not found. The root must be a LinearLayout, because bind casts it before calling the private
 * constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

/**
 * Holds view references only. Battery, Wi-Fi and name values are set on these views by whichever
 * code uses the binding.
 */
public final class ActivityDeviceSettingShareBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clBaseInfo;

    @NonNull
    public final ImageView icDeviceMode;

    @NonNull
    public final ImageView icRight;

    @NonNull
    public final ImageView ivBatteryStatus;

    @NonNull
    public final ImageView ivWifiSignal;

    /**
     * A LottieAnimationView from the Lottie library. The lookup in bind assigns to this type, so
     * the layout must use that class under lav_charging_set.
     */
    @NonNull
    public final LottieAnimationView lavChargingSet;

    @NonNull
    public final LinearLayout llBatteryItem;

    @NonNull
    public final LinearLayout llWifiItem;

    @NonNull
    public final TextView tvBatteryStatus;

    @NonNull
    public final TextView tvCameraName;

    @NonNull
    public final TextView tvSetDeleteCamera;

    @NonNull
    public final TextView tvWifiSignal;

    /**
     * Typed as plain View, so the lookup accepts whatever widget the layout places under
     * view_update_dot.
     */
    @NonNull
    public final View viewUpdateDot;

    /**
     * Called only after bind has checked all 13 lookups, so none of these arguments is null.
     */
    private ActivityDeviceSettingShareBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clBaseInfo, @NonNull ImageView icDeviceMode,
            @NonNull ImageView icRight, @NonNull ImageView ivBatteryStatus,
            @NonNull ImageView ivWifiSignal, @NonNull LottieAnimationView lavChargingSet,
            @NonNull LinearLayout llBatteryItem, @NonNull LinearLayout llWifiItem,
            @NonNull TextView tvBatteryStatus, @NonNull TextView tvCameraName,
            @NonNull TextView tvSetDeleteCamera, @NonNull TextView tvWifiSignal,
            @NonNull View viewUpdateDot) {
        this.rootView = rootView;
        this.clBaseInfo = clBaseInfo;
        this.icDeviceMode = icDeviceMode;
        this.icRight = icRight;
        this.ivBatteryStatus = ivBatteryStatus;
        this.ivWifiSignal = ivWifiSignal;
        this.lavChargingSet = lavChargingSet;
        this.llBatteryItem = llBatteryItem;
        this.llWifiItem = llWifiItem;
        this.tvBatteryStatus = tvBatteryStatus;
        this.tvCameraName = tvCameraName;
        this.tvSetDeleteCamera = tvSetDeleteCamera;
        this.tvWifiSignal = tvWifiSignal;
        this.viewUpdateDot = viewUpdateDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. When attachToParent is true the root is added afterwards
        // with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_setting_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceSettingShareBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. A break at any step skips the rest and jumps to the throw
        // with id still set to the failed lookup.
        missingId: {
            id = R.id.cl_base_info;
            ConstraintLayout clBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (clBaseInfo == null) {
                break missingId;
            }

            id = R.id.ic_device_mode;
            ImageView icDeviceMode = ViewBindings.findChildViewById(rootView, id);
            if (icDeviceMode == null) {
                break missingId;
            }

            id = R.id.ic_right;
            ImageView icRight = ViewBindings.findChildViewById(rootView, id);
            if (icRight == null) {
                break missingId;
            }

            id = R.id.iv_battery_status;
            ImageView ivBatteryStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryStatus == null) {
                break missingId;
            }

            id = R.id.iv_wifi_signal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            id = R.id.lav_charging_set;
            // A view under this id that is not a LottieAnimationView causes a ClassCastException
            // at this assignment, not the missing-id exception.
            LottieAnimationView lavChargingSet = ViewBindings.findChildViewById(rootView, id);
            if (lavChargingSet == null) {
                break missingId;
            }

            id = R.id.ll_battery_item;
            LinearLayout llBatteryItem = ViewBindings.findChildViewById(rootView, id);
            if (llBatteryItem == null) {
                break missingId;
            }

            id = R.id.ll_wifi_item;
            LinearLayout llWifiItem = ViewBindings.findChildViewById(rootView, id);
            if (llWifiItem == null) {
                break missingId;
            }

            id = R.id.tv_battery_status;
            TextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryStatus == null) {
                break missingId;
            }

            id = R.id.tv_camera_name;
            TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraName == null) {
                break missingId;
            }

            id = R.id.tv_set_delete_camera;
            TextView tvSetDeleteCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvSetDeleteCamera == null) {
                break missingId;
            }

            id = R.id.tv_wifi_signal;
            TextView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiSignal == null) {
                break missingId;
            }

            id = R.id.view_update_dot;
            // Last lookup. Once it passes, every field of the binding is known to be non-null.
            View viewUpdateDot = ViewBindings.findChildViewById(rootView, id);
            if (viewUpdateDot == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with a ClassCastException if the bound layout
            // uses another root type.
            return new ActivityDeviceSettingShareBinding((LinearLayout) rootView, clBaseInfo,
                    icDeviceMode, icRight, ivBatteryStatus, ivWifiSignal, lavChargingSet,
                    llBatteryItem, llWifiItem, tvBatteryStatus, tvCameraName, tvSetDeleteCamera,
                    tvWifiSignal, viewUpdateDot);
        }
        // For example, a missing ic_right leaves id equal to R.id.ic_right, so the message ends
        // with its ":id/ic_right" resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
