/*
 * Binds the item_cloud_order_foot layout: a RelativeLayout root holding a LinearLayout named
 * content and a FrameLayout device container. inflate creates the tree and bind looks up both
 * children. bind throws a NullPointerException naming the first missing id, and otherwise calls
 * the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemCloudOrderFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved through R.id.content, so the layout's LinearLayout must carry that id; any other view
   * type there fails the lookup's generic cast.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout flDevice;

  private ItemCloudOrderFootBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull FrameLayout flDevice) {
    this.rootView = rootView;
    this.content = content;
    this.flDevice = flDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudOrderFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudOrderFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while keeping root as the item view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_cloud_order_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudOrderFootBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_device;
      FrameLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      // Runs only when both children are found; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new ItemCloudOrderFootBinding((RelativeLayout) rootView, content, flDevice);
    }
    // If content is missing, id is R.id.content; if only fl_device is missing, id is
    // R.id.fl_device, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
