/*
 * Binds the activity_active_success layout to typed fields for its button, image and text view.
 * inflate creates the layout and defers to bind. bind looks up the three children by id in order
 * and either returns a binding holding them with the ConstraintLayout root, or throws naming the
 * first id not found.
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

public final class ActivityActiveSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSignIn;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView11;

    private ActivityActiveSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnSignIn, @NonNull ImageView imageView2,
            @NonNull TextView textView11) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.imageView2 = imageView2;
        this.textView11 = textView11;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root that is not attached to any view group and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by the addView call below rather than by the inflater, so
        // a true value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_active_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActiveSuccessBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups run in the order the fields are declared; a missing btn_sign_in ends the search
        // at once, leaving id on R.id.btn_sign_in even if the other two views are also absent.
        missingId: {
            id = R.id.btn_sign_in;
            AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            // Reachable only with all three views non-null, which matches the @NonNull fields.
            return new ActivityActiveSuccessBinding((ConstraintLayout) rootView, btnSignIn,
                    imageView2, textView11);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
