/*
 * Binds the guide video layout, whose FrameLayout root must contain one VideoPlayArea16To9 with id
 * layout_content. Instances come only from inflate and bind, and bind throws when that child is
 * absent, so layoutContent is never null on a built binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

public final class ActivityGuideVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoPlayArea16To9 layoutContent;

    private ActivityGuideVideoBinding(@NonNull FrameLayout rootView,
            @NonNull VideoPlayArea16To9 layoutContent) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root stays detached until the
        // caller places it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_content;
            // findChildViewById returns null instead of throwing when no child matches, and that
            // null is what sends control to the exception below.
            VideoPlayArea16To9 layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            return new ActivityGuideVideoBinding((FrameLayout) rootView, layoutContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the entry name from getResourceName, in package:id/layout_content
        // form, rather than the raw int id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
