/*
 * Inflates or wraps the item_gateway_g_list layout and exposes its card root plus ten descendant
 * views as typed final fields. Both inflate overloads end in bind, which looks up each required
 * child once and then builds the object through the private constructor, so every instance holds
 * non-null references. If the layout lacks any listed id, bind throws a NullPointerException
 * naming that id, rather than failing later when a field is used.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public final class ItemGatewayGListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as cvGatewayRoot, because bind passes the root view
   * for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Filled by casting the root itself, not by a child lookup, because findChildViewById searches
   * only below the root and would not find it.
   */
  @NonNull
  public final CardView cvGatewayRoot;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivGatewayImageItem;

  @NonNull
  public final ImageView ivGatewaySetting;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvGatewayNoteItem;

  @NonNull
  public final TextView tvGatewayTitleItem;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewSpace;

  private ItemGatewayGListBinding(@NonNull CardView rootView, @NonNull CardView cvGatewayRoot,
      @NonNull FrameLayout flSetting, @NonNull ImageView ivGatewayImageItem,
      @NonNull ImageView ivGatewaySetting, @NonNull ImageView ivNetwork,
      @NonNull LottieAnimationView lavAnimation, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvGatewayNoteItem, @NonNull TextView tvGatewayTitleItem,
      @NonNull View viewDot, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.cvGatewayRoot = cvGatewayRoot;
    this.flSetting = flSetting;
    this.ivGatewayImageItem = ivGatewayImageItem;
    this.ivGatewaySetting = ivGatewaySetting;
    this.ivNetwork = ivNetwork;
    this.lavAnimation = lavAnimation;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvGatewayNoteItem = tvGatewayNoteItem;
    this.tvGatewayTitleItem = tvGatewayTitleItem;
    this.viewDot = viewDot;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayGListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root gets no layout params from a container;
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayGListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params and attaching is
    // done below by hand. When attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_gateway_g_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing a child throws here too.
    return bind(root);
  }

  @NonNull
  public static ItemGatewayGListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding the first missing
    // view. The checks run in field order, so if both ivNetwork and tvDeviceStatus are absent,
    // only ivNetwork is reported.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-id error.
      CardView cvGatewayRoot = (CardView) rootView;

      id = R.id.flSetting;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // but a different class throws ClassCastException.
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.ivGatewayImageItem;
      ImageView ivGatewayImageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayImageItem == null) {
        break missingId;
      }

      id = R.id.ivGatewaySetting;
      ImageView ivGatewaySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewaySetting == null) {
        break missingId;
      }

      id = R.id.ivNetwork;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.lavAnimation;
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvGatewayNoteItem;
      TextView tvGatewayNoteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayNoteItem == null) {
        break missingId;
      }

      id = R.id.tvGatewayTitleItem;
      TextView tvGatewayTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayTitleItem == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cvGatewayRoot.
      return new ItemGatewayGListBinding((CardView) rootView, cvGatewayRoot, flSetting,
          ivGatewayImageItem, ivGatewaySetting, ivNetwork, lavAnimation, tvDeviceStatus,
          tvGatewayNoteItem, tvGatewayTitleItem, viewDot, viewSpace);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/flSetting, so the message names the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
