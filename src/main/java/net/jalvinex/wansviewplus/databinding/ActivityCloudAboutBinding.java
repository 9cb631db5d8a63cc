/*
 * Gives typed access to the views of the activity_cloud_about layout: a LinearLayout root that
 * holds a TabLayout, a TextView and a ViewPager. inflate builds the layout and hands its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each child by id
 * in a fixed order and throws on the first one that is absent, so any instance it returns has all
 * four references set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTermsCloud;

  @NonNull
  public final ViewPager vpViewPager;

  private ActivityCloudAboutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTermsCloud, @NonNull ViewPager vpViewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvTermsCloud = tvTermsCloud;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudAboutBinding bind(@NonNull View rootView) {
    // On break, id is the first required view that was not found.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; if only
    // vpViewPager is absent, the message ends in id/vpViewPager.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTermsCloud;
      TextView tvTermsCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCloud == null) {
        break missingId;
      }

      id = R.id.vpViewPager;
      ViewPager vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new ActivityCloudAboutBinding((LinearLayout) rootView, tabLayout, tvTermsCloud,
          vpViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCloudAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding root, while parent still supplies layout
    // params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_cloud_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
