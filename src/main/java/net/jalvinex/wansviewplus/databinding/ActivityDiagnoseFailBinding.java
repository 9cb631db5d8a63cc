/*
 * Binds the diagnosis-failure layout, a ConstraintLayout root with two buttons, an image and a
 * text view, and exposes them as non-null fields. inflate produces the root and defers to bind.
 * bind checks the four ids in order and throws, naming the first one that is missing.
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

import net.jalvinex.wansviewplus.R;

/**
 * Like the other bindings, it only holds references. Click handling for btnOk and btnReUp is
 * attached elsewhere through these fields.
 */
public final class ActivityDiagnoseFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnOk;

    @NonNull
    public final AppCompatButton btnReUp;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView textView7;

    /**
     * Private, so the only way to get an instance is through bind, after all four views are found.
     */
    private ActivityDiagnoseFailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnOk, @NonNull AppCompatButton btnReUp,
            @NonNull ImageView imageView3, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnReUp = btnReUp;
        this.imageView3 = imageView3;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiagnoseFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiagnoseFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached. It is attached with addView only when attachToParent is
        // true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_diagnose_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiagnoseFailBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return. The code after the block then reports whichever id was
        // being checked when the lookup came back null.
        missingId: {
            // Both buttons are looked up as AppCompatButton, so a view of another class under
            // these ids triggers a ClassCastException at assignment.
            id = R.id.btnOk;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btnReUp;
            AppCompatButton btnReUp = ViewBindings.findChildViewById(rootView, id);
            if (btnReUp == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, because of the cast.
            return new ActivityDiagnoseFailBinding((ConstraintLayout) rootView, btnOk, btnReUp,
                    imageView3, textView7);
        }
        // Resolves the failed id to its name. A missing textView7, for instance, produces a
        // message ending in ":id/textView7".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
