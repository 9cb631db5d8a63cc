/*
 * Binds a layout whose root is a RelativeLayout to typed fields: four FrameLayouts, several
 * images, two line views, a LinearLayout and a TextView. inflate builds the tree and passes it to
 * bind, which may also be called on an existing tree. bind finds twelve children by id, in order,
 * and throws an exception naming the first one missing. The root is used twice, as the value of
 * getRoot and as layoutGroupContent, so both refer to the same view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityDeviceQuadBinding implements ViewBinding {
  /**
   * Same object as layoutGroupContent, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFour;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flThree;

  @NonNull
  public final FrameLayout flTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final FrameLayout layoutGroup;

  /**
   * Not looked up by id: bind fills it with the root itself, so any change made through it also
   * changes the view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutGroupContent;

  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final TextView tvNoWifiTitle;

  private ActivityDeviceQuadBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFour,
      @NonNull FrameLayout flOne, @NonNull FrameLayout flThree, @NonNull FrameLayout flTwo,
      @NonNull ImageView ivBack, @NonNull ImageView ivGroup, @NonNull ImageView ivNoWifiClose,
      @NonNull FrameLayout layoutGroup, @NonNull RelativeLayout layoutGroupContent,
      @NonNull View lineH, @NonNull View lineV, @NonNull LinearLayout llNoWifi,
      @NonNull TextView tvNoWifiTitle) {
    this.rootView = rootView;
    this.flFour = flFour;
    this.flOne = flOne;
    this.flThree = flThree;
    this.flTwo = flTwo;
    this.ivBack = ivBack;
    this.ivGroup = ivGroup;
    this.ivNoWifiClose = ivNoWifiClose;
    this.layoutGroup = layoutGroup;
    this.layoutGroupContent = layoutGroupContent;
    this.lineH = lineH;
    this.lineV = lineV;
    this.llNoWifi = llNoWifi;
    this.tvNoWifiTitle = tvNoWifiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceQuadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceQuadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent; otherwise the parent only lends
    // layout parameters to the root.
    View root = inflater.inflate(R.layout.activity_device_quad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceQuadBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the error path reports the view that failed; the step
    // that takes the root does not change it.
    int id;
    // Every missing view breaks out to the throw below. The first absent id in this order,
    // starting with flFour, is the one reported.
    missingId: {
      id = R.id.flFour;
      FrameLayout flFour = ViewBindings.findChildViewById(rootView, id);
      if (flFour == null) {
        break missingId;
      }

      id = R.id.flOne;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.flThree;
      FrameLayout flThree = ViewBindings.findChildViewById(rootView, id);
      if (flThree == null) {
        break missingId;
      }

      id = R.id.flTwo;
      FrameLayout flTwo = ViewBindings.findChildViewById(rootView, id);
      if (flTwo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivNoWifiClose;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.layoutGroup;
      FrameLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      // The layout's root view is itself the group content container.
      RelativeLayout layoutGroupContent = (RelativeLayout) rootView;

      // Lookups resume after the root step, and id is reassigned before each search, so a missing
      // lineH is reported as lineH.
      id = R.id.lineH;
      View lineH = ViewBindings.findChildViewById(rootView, id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.llNoWifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.tvNoWifiTitle;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      // layoutGroupContent is both the root argument and its own field, so getRoot and
      // layoutGroupContent return one view. If the root is not a RelativeLayout, the earlier cast
      // throws ClassCastException after the first eight lookups have already succeeded.
      return new ActivityDeviceQuadBinding(layoutGroupContent, flFour, flOne, flThree, flTwo,
          ivBack, ivGroup, ivNoWifiClose, layoutGroup, layoutGroupContent, lineH, lineV, llNoWifi,
          tvNoWifiTitle);
    }
    // Reached only through a break; the name is read from the root's resources, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
