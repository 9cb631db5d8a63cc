/*
 * Binds the home screen layout, whose RelativeLayout root holds two bottom navigation views, three
 * FrameLayout containers, a MyFloatActionButton, an ImageView and a LottieAnimationView. Either
 * inflate overload builds the tree and calls bind, which looks up all eight children in a fixed
 * order and throws on the first one that is absent, naming its id. The binding keeps only final
 * references to those views and sets no listeners or properties on them.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.support.customview.MyFloatActionButton;
import net.jalvinex.wansviewplus.support.customview.bottomNavigation.BottomNavigation;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigation bottomNavigation;

    @NonNull
    public final BottomNavigationBar bottomNavigationBar;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final FrameLayout contentFloat;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final MyFloatActionButton floatAi;

    @NonNull
    public final ImageView imageAi;

    @NonNull
    public final LottieAnimationView lavCloud;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull BottomNavigation bottomNavigation,
            @NonNull BottomNavigationBar bottomNavigationBar, @NonNull FrameLayout content,
            @NonNull FrameLayout contentFloat, @NonNull FrameLayout flBottom,
            @NonNull MyFloatActionButton floatAi, @NonNull ImageView imageAi,
            @NonNull LottieAnimationView lavCloud) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationBar = bottomNavigationBar;
        this.content = content;
        this.contentFloat = contentFloat;
        this.flBottom = flBottom;
        this.floatAi = floatAi;
        this.imageAi = imageAi;
        this.lavCloud = lavCloud;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached and gets
        // no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching happens in the next step, so the same root
        // reaches bind either way. Passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field-declaration order, and id is reassigned before each one, so a break
        // leaves id on the first failing view. Example: with float_ai missing, the first five
        // lookups succeed, id is R.id.float_ai at the break, and image_ai and lav_cloud are never
        // searched.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_bar;
            BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) {
                break missingId;
            }

            // This id comes from a different R class than the other lookups, but it is found and
            // null-checked the same way.
            id = com.kwad.sdk.R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_float;
            FrameLayout contentFloat = ViewBindings.findChildViewById(rootView, id);
            if (contentFloat == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.float_ai;
            MyFloatActionButton floatAi = ViewBindings.findChildViewById(rootView, id);
            if (floatAi == null) {
                break missingId;
            }

            id = R.id.image_ai;
            ImageView imageAi = ViewBindings.findChildViewById(rootView, id);
            if (imageAi == null) {
                break missingId;
            }

            id = R.id.lav_cloud;
            LottieAnimationView lavCloud = ViewBindings.findChildViewById(rootView, id);
            if (lavCloud == null) {
                break missingId;
            }

            return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavigation,
                    bottomNavigationBar, content, contentFloat, flBottom, floatAi, imageAi,
                    lavCloud);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
