/*
 * Holds the views of the activity_sims_config layout: a LinearLayout root containing another
 * LinearLayout, a TabLayout and a ViewPager2. The inflate overloads inflate the layout and call
 * bind, which resolves the three children by id and returns the binding, or throws naming the
 * first missing one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public final class ActivitySimsConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoCard;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final ViewPager2 vpViewPager;

  private ActivitySimsConfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoCard, @NonNull TabLayout tlTitle,
      @NonNull ViewPager2 vpViewPager) {
    this.rootView = rootView;
    this.llNoCard = llNoCard;
    this.tlTitle = tlTitle;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimsConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimsConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attachToParent is true the explicit
    // addView attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sims_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimsConfigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // Only three lookups: ll_no_card, then tl_title, then vp_viewPager. A break leaves id on the
    // one that failed.
    missingId: {
      id = R.id.ll_no_card;
      LinearLayout llNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llNoCard == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TabLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.vp_viewPager;
      ViewPager2 vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, since the cast precedes construction.
      return new ActivitySimsConfigBinding((LinearLayout) rootView, llNoCard, tlTitle, vpViewPager);
    }
    // If tl_title is missing, id is R.id.tl_title, and its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
