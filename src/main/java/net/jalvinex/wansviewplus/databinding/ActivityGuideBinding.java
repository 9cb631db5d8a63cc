/*
 * Wraps the guide screen's layout so callers reach its root FrameLayout and three child views
 * through typed fields. inflate builds the tree from R.layout.activity_guide and passes the root
 * to bind, which looks up btn_next, home_indicator and home_viewPager and throws if any is
 * missing, so a constructed instance always holds all three.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like the other public fields, this is final and non-null, because bind calls the constructor
     * only after every lookup has succeeded.
     */
    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final CirclePageIndicator homeIndicator;

    @NonNull
    public final ViewPager homeViewPager;

    private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnNext,
            @NonNull CirclePageIndicator homeIndicator, @NonNull ViewPager homeViewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.homeIndicator = homeIndicator;
        this.homeViewPager = homeViewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies LayoutParams and the attaching
        // is done below. Passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so breaking out of this block leaves id
        // naming the first missing view. Example: without home_indicator, the exception names
        // R.id.home_indicator and home_viewPager is never searched.
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.home_indicator;
            CirclePageIndicator homeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (homeIndicator == null) {
                break missingId;
            }

            id = R.id.home_viewPager;
            ViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
            if (homeViewPager == null) {
                break missingId;
            }

            // Assumes the layout root is a FrameLayout; any other root type would throw
            // ClassCastException here.
            return new ActivityGuideBinding((FrameLayout) rootView, btnNext, homeIndicator,
                    homeViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
