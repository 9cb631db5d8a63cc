/*
 * Binds the activity_cloud_plan_setting layout, which has a LinearLayout root, to fields for a
 * cancel row, its text and a FrameLayout named webContent. inflate creates the tree and delegates
 * to bind. bind checks item_cancel, tv_cancel and web_content in that order and throws a
 * NullPointerException naming the first one missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityCloudPlanSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCancel;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as a FrameLayout, so whatever sits under R.id.web_content in the layout must be a
   * FrameLayout or a subclass of one.
   */
  @NonNull
  public final FrameLayout webContent;

  private ActivityCloudPlanSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCancel, @NonNull TextView tvCancel,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.itemCancel = itemCancel;
    this.tvCancel = tvCancel;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. A true attachToParent then adds the root
    // explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_plan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlanSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup. For example, if
    // item_cancel is found but tv_cancel is not, the message names tv_cancel.
    missingId: {
      id = R.id.item_cancel;
      LinearLayout itemCancel = ViewBindings.findChildViewById(rootView, id);
      if (itemCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found.
      return new ActivityCloudPlanSettingBinding((LinearLayout) rootView, itemCancel, tvCancel,
          webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
