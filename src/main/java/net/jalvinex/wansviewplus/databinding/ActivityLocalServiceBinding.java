/*
 * Wraps the activity_local_service layout: a LinearLayout root holding three RelativeLayout rows
 * (item_account, item_on_if, item_rtsp), each with an arrow ImageView and text views, plus the
 * separate tv_on_if_name text. inflate produces the tree and bind resolves the twelve required
 * children by id, then hands them to the private constructor. Any absent view stops the binding
 * with an exception that names that view. Once built, the fields never change, so a re-inflated
 * layout needs a new binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivityLocalServiceBinding implements ViewBinding {
  /**
   * Private root, read only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemAccount;

  @NonNull
  public final ImageView itemAccountArrow;

  @NonNull
  public final TextView itemAccountName;

  @NonNull
  public final TextView itemAccountTips;

  @NonNull
  public final RelativeLayout itemOnIf;

  @NonNull
  public final ImageView itemOnIfArrow;

  @NonNull
  public final TextView itemOnIfTips;

  @NonNull
  public final RelativeLayout itemRtsp;

  @NonNull
  public final ImageView itemRtspArrow;

  @NonNull
  public final TextView itemRtspName;

  @NonNull
  public final TextView itemRtspTips;

  @NonNull
  public final TextView tvOnIfName;

  private ActivityLocalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemAccount, @NonNull ImageView itemAccountArrow,
      @NonNull TextView itemAccountName, @NonNull TextView itemAccountTips,
      @NonNull RelativeLayout itemOnIf, @NonNull ImageView itemOnIfArrow,
      @NonNull TextView itemOnIfTips, @NonNull RelativeLayout itemRtsp,
      @NonNull ImageView itemRtspArrow, @NonNull TextView itemRtspName,
      @NonNull TextView itemRtspTips, @NonNull TextView tvOnIfName) {
    this.rootView = rootView;
    this.itemAccount = itemAccount;
    this.itemAccountArrow = itemAccountArrow;
    this.itemAccountName = itemAccountName;
    this.itemAccountTips = itemAccountTips;
    this.itemOnIf = itemOnIf;
    this.itemOnIfArrow = itemOnIfArrow;
    this.itemOnIfTips = itemOnIfTips;
    this.itemRtsp = itemRtsp;
    this.itemRtspArrow = itemRtspArrow;
    this.itemRtspName = itemRtspName;
    this.itemRtspTips = itemRtspTips;
    this.tvOnIfName = tvOnIfName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false: the result is
    // unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the View returned is this layout's root rather than the
    // parent; bind depends on that when it casts the root.
    View root = inflater.inflate(R.layout.activity_local_service, parent, false);
    // Manual attachment keeps the returned root correct; attachToParent true requires a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from item_account to tv_on_if_name and stop at the first miss. For example, if
    // item_on_if_tips and item_rtsp are both missing, the exception names item_on_if_tips only.
    missingId: {
      id = R.id.item_account;
      RelativeLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_account_arrow;
      ImageView itemAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountArrow == null) {
        break missingId;
      }

      id = R.id.item_account_name;
      TextView itemAccountName = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountName == null) {
        break missingId;
      }

      id = R.id.item_account_tips;
      TextView itemAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountTips == null) {
        break missingId;
      }

      id = R.id.item_on_if;
      RelativeLayout itemOnIf = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIf == null) {
        break missingId;
      }

      id = R.id.item_on_if_arrow;
      ImageView itemOnIfArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIfArrow == null) {
        break missingId;
      }

      id = R.id.item_on_if_tips;
      TextView itemOnIfTips = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIfTips == null) {
        break missingId;
      }

      id = R.id.item_rtsp;
      RelativeLayout itemRtsp = ViewBindings.findChildViewById(rootView, id);
      if (itemRtsp == null) {
        break missingId;
      }

      id = R.id.item_rtsp_arrow;
      ImageView itemRtspArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRtspArrow == null) {
        break missingId;
      }

      id = R.id.item_rtsp_name;
      TextView itemRtspName = ViewBindings.findChildViewById(rootView, id);
      if (itemRtspName == null) {
        break missingId;
      }

      id = R.id.item_rtsp_tips;
      TextView itemRtspTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRtspTips == null) {
        break missingId;
      }

      // This text view is looked up last, even though it appears to belong to the item_on_if row,
      // so a miss here is reported only after every item_ view has been found.
      id = R.id.tv_on_if_name;
      TextView tvOnIfName = ViewBindings.findChildViewById(rootView, id);
      if (tvOnIfName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityLocalServiceBinding((LinearLayout) rootView, itemAccount, itemAccountArrow,
          itemAccountName, itemAccountTips, itemOnIf, itemOnIfArrow, itemOnIfTips, itemRtsp,
          itemRtspArrow, itemRtspName, itemRtspTips, tvOnIfName);
    }
    // Converts the id of the first missing view into its resource name, which the
    // NullPointerException message below includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
