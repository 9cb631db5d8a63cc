/*
 * Gives typed access to the views of the activity_tf_gateway_card layout, including one
 * TextViewItem from the app's own customview package, through final fields. The inflate overloads
 * inflate the layout and pass its root to bind, which resolves each child id in turn and
 * constructs the instance only if every lookup succeeds. The first absent id ends the search and
 * is reported in a NullPointerException. getRoot returns the LinearLayout root given to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

public final class ActivityTfGatewayCardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the LinearLayout type is guaranteed by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final TextView itemSpaceTips;

  @NonNull
  public final RelativeLayout itemStorageSpace;

  @NonNull
  public final ImageView itemSwitchArrow;

  @NonNull
  public final RelativeLayout itemSwitchType;

  @NonNull
  public final ProgressBar pbSpaceBar;

  @NonNull
  public final TextView tvSpaceAvailable;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public final TextViewItem tvStoragePolicy;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  /**
   * Only bind calls this, and only after all eleven lookups succeeded, so every public field is
   * non-null.
   */
  private ActivityTfGatewayCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFormat, @NonNull TextView itemSpaceTips,
      @NonNull RelativeLayout itemStorageSpace, @NonNull ImageView itemSwitchArrow,
      @NonNull RelativeLayout itemSwitchType, @NonNull ProgressBar pbSpaceBar,
      @NonNull TextView tvSpaceAvailable, @NonNull TextView tvSpaceUsed,
      @NonNull TextViewItem tvStoragePolicy, @NonNull TextView tvSwitch,
      @NonNull TextView tvSwitchType) {
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.itemSpaceTips = itemSpaceTips;
    this.itemStorageSpace = itemStorageSpace;
    this.itemSwitchArrow = itemSwitchArrow;
    this.itemSwitchType = itemSwitchType;
    this.pbSpaceBar = pbSpaceBar;
    this.tvSpaceAvailable = tvSpaceAvailable;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvStoragePolicy = tvStoragePolicy;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfGatewayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfGatewayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, because passing true would make
    // LayoutInflater return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_tf_gateway_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding is attempted.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to the parent and stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityTfGatewayCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Ids are checked in the order of the fields; if both btn_format and tv_switch_type are
    // absent, only btn_format is reported.
    missingId: {
      id = R.id.btn_format;
      AppCompatButton btnFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.item_spaceTips;
      TextView itemSpaceTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceTips == null) {
        break missingId;
      }

      id = R.id.item_storage_space;
      RelativeLayout itemStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSpace == null) {
        break missingId;
      }

      id = R.id.item_switch_arrow;
      ImageView itemSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchArrow == null) {
        break missingId;
      }

      id = R.id.item_switch_type;
      RelativeLayout itemSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchType == null) {
        break missingId;
      }

      id = R.id.pb_space_bar;
      ProgressBar pbSpaceBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSpaceBar == null) {
        break missingId;
      }

      id = R.id.tv_space_available;
      TextView tvSpaceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_storage_policy;
      // TextViewItem must be the actual class of the view with this id; anything else fails the
      // implicit cast with ClassCastException, not with the missing-view error.
      TextViewItem tvStoragePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePolicy == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      TextView tvSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchType == null) {
        break missingId;
      }

      // Casting to LinearLayout means the layout's root element must be a LinearLayout or one of
      // its subclasses.
      return new ActivityTfGatewayCardBinding((LinearLayout) rootView, btnFormat, itemSpaceTips,
          itemStorageSpace, itemSwitchArrow, itemSwitchType, pbSpaceBar, tvSpaceAvailable,
          tvSpaceUsed, tvStoragePolicy, tvSwitch, tvSwitchType);
    }
    // The resource name, for example net.jalvinex.wansviewplus:id/btn_format, makes the failing
    // view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the non-null guarantee; callers never
    // see a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
