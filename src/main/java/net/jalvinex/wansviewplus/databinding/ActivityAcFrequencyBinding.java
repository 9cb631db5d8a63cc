/*
 * Holds typed references to the views of the activity_ac_frequency layout so callers need no
 * repeated id lookups. Callers either inflate the layout, which hands the new root to bind, or
 * pass an existing root to bind directly. bind resolves all seven child views by id and builds the
 * instance only when each one is found; otherwise it throws, naming the first id that is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;

public final class ActivityAcFrequencyBinding implements ViewBinding {
    /**
     * Root of the layout, reachable only through getRoot because the field is private.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout item50Ac;

    @NonNull
    public final RelativeLayout item60Ac;

    @NonNull
    public final ImageView iv50Choose;

    @NonNull
    public final ImageView iv60Choose;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tv50;

    @NonNull
    public final TextView tv60;

    private ActivityAcFrequencyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout item50Ac, @NonNull RelativeLayout item60Ac,
            @NonNull ImageView iv50Choose, @NonNull ImageView iv60Choose,
            @NonNull View line, @NonNull TextView tv50, @NonNull TextView tv60) {
        this.rootView = rootView;
        this.item50Ac = item50Ac;
        this.item60Ac = item60Ac;
        this.iv50Choose = iv50Choose;
        this.iv60Choose = iv60Choose;
        this.line = line;
        this.tv50 = tv50;
        this.tv60 = tv60;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAcFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, and the
        // result is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAcFrequencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but attaching is left
        // to the explicit addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ac_frequency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAcFrequencyBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // Each lookup sets id before searching, then breaks out on the first null, so the code
        // after this block runs only on failure; for example, if item_50_ac is found but
        // item_60_ac is not, id still holds R.id.item_60_ac and the message names that resource.
        missingId: {
            id = R.id.item_50_ac;
            RelativeLayout item50Ac = ViewBindings.findChildViewById(rootView, id);
            if (item50Ac == null) {
                break missingId;
            }

            id = R.id.item_60_ac;
            RelativeLayout item60Ac = ViewBindings.findChildViewById(rootView, id);
            if (item60Ac == null) {
                break missingId;
            }

            id = R.id.iv_50_choose;
            ImageView iv50Choose = ViewBindings.findChildViewById(rootView, id);
            if (iv50Choose == null) {
                break missingId;
            }

            id = R.id.iv_60_choose;
            ImageView iv60Choose = ViewBindings.findChildViewById(rootView, id);
            if (iv60Choose == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_50;
            TextView tv50 = ViewBindings.findChildViewById(rootView, id);
            if (tv50 == null) {
                break missingId;
            }

            id = R.id.tv_60;
            TextView tv60 = ViewBindings.findChildViewById(rootView, id);
            if (tv60 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the root to be a
            // ConstraintLayout, or a ClassCastException is thrown.
            return new ActivityAcFrequencyBinding((ConstraintLayout) rootView, item50Ac, item60Ac,
                    iv50Choose, iv60Choose, line, tv50, tv60);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
