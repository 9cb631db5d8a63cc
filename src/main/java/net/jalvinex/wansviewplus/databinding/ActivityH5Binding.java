/*
 * Binds the H5 layout, a LinearLayout root holding a ProgressBar and a WebView that are exposed as
 * public final fields. Both inflate overloads lead into bind, which resolves progress first and
 * webView second and throws NullPointerException naming the first one it cannot find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;

public final class ActivityH5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WebView webView;

    private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_h5, parent, false);
        // Passing true for attachToParent requires a non-null parent, since addView is called on
        // it after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityH5Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last assigned value can still be read
        // after a break.
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed, because only the
            // children are checked for presence.
            return new ActivityH5Binding((LinearLayout) rootView, progress, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
