/*
 * Wraps the inflated fragment_cloud_buy layout, whose root is a NestedScrollView, and exposes five
 * descendants: two LinearLayouts and three TextViews. Each inflate overload hands the inflated
 * root to bind, which looks up the five IDs in order and returns an instance only if all are
 * present. A missing ID ends in an exception instead of a partly filled instance.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentCloudBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPlanMethodContent;

  @NonNull
  public final TextView tvCameraNum;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPlanName;

  private FragmentCloudBuyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPlanMethodContent,
      @NonNull TextView tvCameraNum, @NonNull TextView tvDays, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llPlanMethodContent = llPlanMethodContent;
    this.tvCameraNum = tvCameraNum;
    this.tvDays = tvDays;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout parameters at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the NestedScrollView root that bind expects.
    View root = inflater.inflate(R.layout.fragment_cloud_buy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks to the code after this block; a successful pass returns from
    // inside it.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_plan_method_content;
      LinearLayout llPlanMethodContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlanMethodContent == null) {
        break missingId;
      }

      id = R.id.tv_camera_num;
      TextView tvCameraNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNum == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a NestedScrollView.
      return new FragmentCloudBuyBinding((NestedScrollView) rootView, llContent, llPlanMethodContent,
          tvCameraNum, tvDays, tvPlanName);
    }
    // For example, if ll_content and ll_plan_method_content are found but tv_camera_num is not,
    // the message ends with net.jalvinex.wansviewplus:id/tv_camera_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
