/*
 * Gives typed access to the activity_add_b_camera layout: a next button, a nested
 * ConstraintLayout, an image and four text views. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each of the seven children by id, stops at the first one
 * absent, and throws with that id's resource name, so a returned binding has every field set. The
 * root itself must be a ConstraintLayout because bind casts it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;

public final class ActivityAddBCameraBinding implements ViewBinding {
    /**
     * The outer layout returned by getRoot, distinct from contentCamera, which is a
     * ConstraintLayout found under it by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAddBCameraNext;

    @NonNull
    public final ConstraintLayout contentCamera;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView tvAddBNotFlashing;

    private ActivityAddBCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAddBCameraNext,
            @NonNull ConstraintLayout contentCamera, @NonNull ImageView imageView4,
            @NonNull TextView textView, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView tvAddBNotFlashing) {
        this.rootView = rootView;
        this.btnAddBCameraNext = btnAddBCameraNext;
        this.contentCamera = contentCamera;
        this.imageView4 = imageView4;
        this.textView = textView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.tvAddBNotFlashing = tvAddBNotFlashing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddBCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no container for building layout params, so the layout's
        // root-level layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddBCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; when attachToParent is true the root is added after
        // inflating but before bind, so a bind failure leaves the view already inside parent.
        View root = inflater.inflate(R.layout.activity_add_b_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddBCameraBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // Seven lookups follow the same pattern; for example, with every view present except
        // textView5, the earlier lookups succeed, id ends as R.id.textView5, and the break skips
        // the return so the throw reports textView5's resource name.
        missingId: {
            id = R.id.btn_add_b_camera_next;
            AppCompatButton btnAddBCameraNext = ViewBindings.findChildViewById(rootView, id);
            if (btnAddBCameraNext == null) {
                break missingId;
            }

            id = R.id.content_camera;
            ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
            if (contentCamera == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tv_add_b_not_flashing;
            TextView tvAddBNotFlashing = ViewBindings.findChildViewById(rootView, id);
            if (tvAddBNotFlashing == null) {
                break missingId;
            }

            return new ActivityAddBCameraBinding((ConstraintLayout) rootView, btnAddBCameraNext,
                    contentCamera, imageView4, textView, textView4, textView5, tvAddBNotFlashing);
        }
        // getResourceName turns the integer id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
