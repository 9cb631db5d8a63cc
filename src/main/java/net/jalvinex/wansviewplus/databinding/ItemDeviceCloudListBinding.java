/*
 * Binds one item_device_cloud_list layout, whose root is a CardView, to final fields for its child
 * views. These include buttons, frame and linear containers, images, text views, a Lottie
 * animation view, a CheckableImageView and two plain Views. The inflate overloads create the tree
 * and delegate to bind. bind finds each child by id in a fixed order and passes the results to the
 * private constructor. Because every field is required, a layout variant lacking any one of these
 * ids cannot be bound. bind throws a NullPointerException naming the first id, in its check order,
 * that it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

public final class ItemDeviceCloudListBinding implements ViewBinding {
    /**
     * Typed as CardView, and returned through getRoot so callers get the card without casting.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnHibernate;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final FrameLayout flCoverHibernate;

    @NonNull
    public final FrameLayout flCoverShare;

    /**
     * Despite the fl prefix, this field is a LinearLayout, because bind assigns it the view found
     * under fl_last_online into a LinearLayout-typed local.
     */
    @NonNull
    public final LinearLayout flLastOnline;

    @NonNull
    public final FrameLayout flPic;

    @NonNull
    public final FrameLayout flPlay;

    @NonNull
    public final FrameLayout flSetting;

    /**
     * Typed as the app's CheckableImageView, so the view with id image_sort must be that class or
     * a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final CheckableImageView imageSort;

    @NonNull
    public final ImageView ivBatteryCapacity;

    @NonNull
    public final ImageView ivCloud;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFoodShortage;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final ImageView ivOrderImage;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSubDevice;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivWifiSignal;

    /**
     * A LottieAnimationView from the Lottie library. Its declared class in the layout must match
     * this type for bind to succeed.
     */
    @NonNull
    public final LottieAnimationView lavCharging;

    @NonNull
    public final LinearLayout layoutCameraState;

    @NonNull
    public final LinearLayout llHasCloud;

    @NonNull
    public final LinearLayout llNoCloud;

    @NonNull
    public final LinearLayout llOrderInfo;

    /**
     * A LinearLayout despite the rl prefix, matching the local it is bound from in bind.
     */
    @NonNull
    public final LinearLayout rlFirst;

    @NonNull
    public final TextView tvCloud;

    @NonNull
    public final TextView tvCoverShareTip;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvHibernateHint;

    @NonNull
    public final TextView tvLastOnline;

    @NonNull
    public final TextView tvOfflineAt;

    @NonNull
    public final TextView tvOrderName;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvTittle;

    /**
     * Held as a plain View, so any view class under view_dot is accepted, and only View methods
     * are available without a cast.
     */
    @NonNull
    public final View viewDot;

    /**
     * Like viewDot, typed as plain View, so any view class bound under view_line fits.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     * The parameters follow the order in which bind passes them, so adding a view means updating
     * the field list, this signature, the assignments and the call in bind together.
     */
    private ItemDeviceCloudListBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnHibernate, @NonNull FrameLayout flCover,
            @NonNull FrameLayout flCoverHibernate, @NonNull FrameLayout flCoverShare,
            @NonNull LinearLayout flLastOnline, @NonNull FrameLayout flPic,
            @NonNull FrameLayout flPlay, @NonNull FrameLayout flSetting,
            @NonNull CheckableImageView imageSort, @NonNull ImageView ivBatteryCapacity,
            @NonNull ImageView ivCloud, @NonNull ImageView ivDelete,
            @NonNull ImageView ivFoodShortage, @NonNull ImageView ivNotice,
            @NonNull ImageView ivOrderImage, @NonNull ImageView ivReplay,
            @NonNull ImageView ivSetting, @NonNull ImageView ivSubDevice,
            @NonNull ImageView ivThumbnail, @NonNull ImageView ivWifiSignal,
            @NonNull LottieAnimationView lavCharging, @NonNull LinearLayout layoutCameraState,
            @NonNull LinearLayout llHasCloud, @NonNull LinearLayout llNoCloud,
            @NonNull LinearLayout llOrderInfo, @NonNull LinearLayout rlFirst,
            @NonNull TextView tvCloud, @NonNull TextView tvCoverShareTip,
            @NonNull TextView tvDeviceStatus, @NonNull TextView tvHibernateHint,
            @NonNull TextView tvLastOnline, @NonNull TextView tvOfflineAt,
            @NonNull TextView tvOrderName, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvTittle, @NonNull View viewDot, @NonNull View viewLine) {
        this.rootView = rootView;
        this.btnHibernate = btnHibernate;
        this.flCover = flCover;
        this.flCoverHibernate = flCoverHibernate;
        this.flCoverShare = flCoverShare;
        this.flLastOnline = flLastOnline;
        this.flPic = flPic;
        this.flPlay = flPlay;
        this.flSetting = flSetting;
        this.imageSort = imageSort;
        this.ivBatteryCapacity = ivBatteryCapacity;
        this.ivCloud = ivCloud;
        this.ivDelete = ivDelete;
        this.ivFoodShortage = ivFoodShortage;
        this.ivNotice = ivNotice;
        this.ivOrderImage = ivOrderImage;
        this.ivReplay = ivReplay;
        this.ivSetting = ivSetting;
        this.ivSubDevice = ivSubDevice;
        this.ivThumbnail = ivThumbnail;
        this.ivWifiSignal = ivWifiSignal;
        this.lavCharging = lavCharging;
        this.layoutCameraState = layoutCameraState;
        this.llHasCloud = llHasCloud;
        this.llNoCloud = llNoCloud;
        this.llOrderInfo = llOrderInfo;
        this.rlFirst = rlFirst;
        this.tvCloud = tvCloud;
        this.tvCoverShareTip = tvCoverShareTip;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvHibernateHint = tvHibernateHint;
        this.tvLastOnline = tvLastOnline;
        this.tvOfflineAt = tvOfflineAt;
        this.tvOrderName = tvOrderName;
        this.tvOrderStatus = tvOrderStatus;
        this.tvTittle = tvTittle;
        this.viewDot = viewDot;
        this.viewLine = viewLine;
    }

    /**
     * Overrides the View return type of ViewBinding with CardView, the cast type used in bind.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument overload with a null parent and no attaching, leaving the
     * card without container layout parameters.
     */
    @NonNull
    public static ItemDeviceCloudListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed whenever attachToParent is true, since the parent is
     * dereferenced without a check.
     */
    @NonNull
    public static ItemDeviceCloudListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attaching turned off. The parent only supplies layout parameters
        // here, so the returned view is the card itself and not the parent.
        View root = inflater.inflate(R.layout.item_device_cloud_list, parent, false);
        // Attaches after inflation, so the binding still wraps the card root. The parent owns the
        // view from this point.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children beneath rootView by id, one after another, keeping the current id in a
     * variable declared outside the labeled block. Any null lookup breaks out with that id intact.
     * A view found under an id but of another class fails at its typed local with a
     * ClassCastException, before the null check runs.
     */
    @NonNull
    public static ItemDeviceCloudListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Success returns from inside this block. Only a break reaches the error code after it, so
        // nothing after the block runs when binding succeeds.
        missingId: {
            // The check order decides which id is reported. For example, if both btn_hibernate and
            // view_line are missing, only btn_hibernate is named, because it is checked first.
            id = R.id.btn_hibernate;
            AppCompatButton btnHibernate = ViewBindings.findChildViewById(rootView, id);
            if (btnHibernate == null) {
                break missingId;
            }

            id = R.id.fl_cover;
            FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.fl_cover_hibernate;
            FrameLayout flCoverHibernate = ViewBindings.findChildViewById(rootView, id);
            if (flCoverHibernate == null) {
                break missingId;
            }

            id = R.id.fl_cover_share;
            FrameLayout flCoverShare = ViewBindings.findChildViewById(rootView, id);
            if (flCoverShare == null) {
                break missingId;
            }

            id = R.id.fl_last_online;
            LinearLayout flLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (flLastOnline == null) {
                break missingId;
            }

            id = R.id.fl_pic;
            FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.fl_play;
            FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.fl_setting;
            FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
            if (flSetting == null) {
                break missingId;
            }

            id = R.id.image_sort;
            // findChildViewById is generic, so this assignment casts the found view to
            // CheckableImageView. A plain ImageView under image_sort would throw here rather than
            // reach the null check.
            CheckableImageView imageSort = ViewBindings.findChildViewById(rootView, id);
            if (imageSort == null) {
                break missingId;
            }

            id = R.id.iv_battery_capacity;
            ImageView ivBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryCapacity == null) {
                break missingId;
            }

            id = R.id.iv_cloud;
            ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
            if (ivCloud == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_food_shortage;
            ImageView ivFoodShortage = ViewBindings.findChildViewById(rootView, id);
            if (ivFoodShortage == null) {
                break missingId;
            }

            id = R.id.iv_notice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.iv_order_image;
            ImageView ivOrderImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderImage == null) {
                break missingId;
            }

            id = R.id.iv_replay;
            ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
            if (ivReplay == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_sub_device;
            ImageView ivSubDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivSubDevice == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_wifi_signal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            id = R.id.lav_charging;
            // Requires the lav_charging view to be a LottieAnimationView. A missing view breaks
            // out with id set to R.id.lav_charging.
            LottieAnimationView lavCharging = ViewBindings.findChildViewById(rootView, id);
            if (lavCharging == null) {
                break missingId;
            }

            id = R.id.layout_camera_state;
            LinearLayout layoutCameraState = ViewBindings.findChildViewById(rootView, id);
            if (layoutCameraState == null) {
                break missingId;
            }

            id = R.id.ll_has_cloud;
            LinearLayout llHasCloud = ViewBindings.findChildViewById(rootView, id);
            if (llHasCloud == null) {
                break missingId;
            }

            id = R.id.ll_no_cloud;
            LinearLayout llNoCloud = ViewBindings.findChildViewById(rootView, id);
            if (llNoCloud == null) {
                break missingId;
            }

            id = R.id.ll_order_info;
            LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (llOrderInfo == null) {
                break missingId;
            }

            id = R.id.rl_first;
            LinearLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
            if (rlFirst == null) {
                break missingId;
            }

            id = R.id.tv_cloud;
            TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvCloud == null) {
                break missingId;
            }

            id = R.id.tv_cover_share_tip;
            TextView tvCoverShareTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverShareTip == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_hibernate_hint;
            TextView tvHibernateHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHibernateHint == null) {
                break missingId;
            }

            id = R.id.tv_last_online;
            TextView tvLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvLastOnline == null) {
                break missingId;
            }

            id = R.id.tv_offline_at;
            TextView tvOfflineAt = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineAt == null) {
                break missingId;
            }

            id = R.id.tv_order_name;
            TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderName == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            id = R.id.view_dot;
            // Typed as View, so this lookup cannot fail on class, only on absence.
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_line;
            // The final lookup. If view_line is the only absent id, every earlier check passes, id
            // holds R.id.view_line, and the exception names "<package>:id/view_line".
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after every lookup above has returned non-null. The cast fails with
            // ClassCastException if the root passed to bind is not a CardView.
            return new ItemDeviceCloudListBinding((CardView) rootView, btnHibernate, flCover,
                    flCoverHibernate, flCoverShare, flLastOnline, flPic, flPlay, flSetting,
                    imageSort, ivBatteryCapacity, ivCloud, ivDelete, ivFoodShortage, ivNotice,
                    ivOrderImage, ivReplay, ivSetting, ivSubDevice, ivThumbnail, ivWifiSignal,
                    lavCharging, layoutCameraState, llHasCloud, llNoCloud, llOrderInfo, rlFirst,
                    tvCloud, tvCoverShareTip, tvDeviceStatus, tvHibernateHint, tvLastOnline,
                    tvOfflineAt, tvOrderName, tvOrderStatus, tvTittle, viewDot, viewLine);
        }
        // Converts the id left by the break into its "package:id/name" resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports absence as a NullPointerException carrying the resolved name, for example
        // "Missing required view with ID: <package>:id/iv_notice" when iv_notice is the first id
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
