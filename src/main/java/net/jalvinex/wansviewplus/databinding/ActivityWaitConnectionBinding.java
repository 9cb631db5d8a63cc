/*
 * Binds the activity_wait_connection layout, whose root is a RelativeLayout, to typed fields.
 * These include an image, a LottieAnimationView, a VerticalTextview and text views. inflate builds
 * the tree and passes it to bind. bind finds each required child in order, then builds an
 * immutable holder or throws with the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

public final class ActivityWaitConnectionBinding implements ViewBinding {
    /**
     * The root passed to bind, exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivWait;

    @NonNull
    public final LottieAnimationView lavWait;

    @NonNull
    public final LinearLayout llTexts;

    @NonNull
    public final VerticalTextview tvSecond;

    @NonNull
    public final TextView tvTipOne;

    @NonNull
    public final TextView tvTipTwo;

    /**
     * Stores the views without checks; the non-null guarantee comes from bind.
     */
    private ActivityWaitConnectionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivWait, @NonNull LottieAnimationView lavWait,
            @NonNull LinearLayout llTexts, @NonNull VerticalTextview tvSecond,
            @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo) {
        this.rootView = rootView;
        this.ivWait = ivWait;
        this.lavWait = lavWait;
        this.llTexts = llTexts;
        this.tvSecond = tvSecond;
        this.tvTipOne = tvTipOne;
        this.tvTipTwo = tvTipTwo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root held since construction.
        return rootView;
    }

    @NonNull
    public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; with the no-parent
        // overload the tree stays detached.
        View root = inflater.inflate(R.layout.activity_wait_connection, parent, false);
        // Passing true with a null parent calls addView on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWaitConnectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first absent id in lookup order is the one reported. For example, with ll_texts and
        // tv_tip_two both missing, only ll_texts is named.
        missingId: {
            id = R.id.iv_wait;
            ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
            if (ivWait == null) {
                break missingId;
            }

            id = R.id.lav_wait;
            LottieAnimationView lavWait = ViewBindings.findChildViewById(rootView, id);
            if (lavWait == null) {
                break missingId;
            }

            id = R.id.ll_texts;
            LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
            if (llTexts == null) {
                break missingId;
            }

            id = R.id.tv_second;
            // The VerticalTextview type comes from the inferred generic return. A plain view of
            // another class under tv_second throws ClassCastException here.
            VerticalTextview tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_tip_one;
            TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTipOne == null) {
                break missingId;
            }

            id = R.id.tv_tip_two;
            TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTwo == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast only after all six lookups have
            // succeeded.
            return new ActivityWaitConnectionBinding((RelativeLayout) rootView, ivWait, lavWait,
                    llTexts, tvSecond, tvTipOne, tvTipTwo);
        }
        // Reached only through a break. The id becomes a qualified resource name so the thrown
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
