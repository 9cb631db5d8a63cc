/*
 * Binds the item_battery_replay layout, whose LinearLayout root carries two text views and three
 * image views. inflate builds the tree from the resource and passes it to bind, which looks up
 * five IDs in turn and throws a NullPointerException naming the first one absent. The root is held
 * twice, as rootView and as itemReplayRoot, and both are the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ItemBatteryReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemPlayStatus;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout itemReplayRoot;

  @NonNull
  public final ImageView itemSelect;

  @NonNull
  public final TextView itemTime;

  private ItemBatteryReplayBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDate,
      @NonNull ImageView itemImage, @NonNull ImageView itemPlayStatus,
      @NonNull LinearLayout itemReplayRoot, @NonNull ImageView itemSelect,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemDate = itemDate;
    this.itemImage = itemImage;
    this.itemPlayStatus = itemPlayStatus;
    this.itemReplayRoot = itemReplayRoot;
    this.itemSelect = itemSelect;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_battery_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order item_date, item_image, item_play_status, item_select, item_time decides which ID is
   * named when more than one is absent.
   */
  @NonNull
  public static ItemBatteryReplayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_play_status;
      ImageView itemPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayStatus == null) {
        break missingId;
      }

      // Once the first three lookups pass, this cast runs before item_select and item_time are
      // checked, so a root that is not a LinearLayout throws ClassCastException even if those two
      // IDs are also missing.
      LinearLayout itemReplayRoot = (LinearLayout) rootView;

      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as itemReplayRoot.
      return new ItemBatteryReplayBinding((LinearLayout) rootView, itemDate, itemImage,
          itemPlayStatus, itemReplayRoot, itemSelect, itemTime);
    }
    // Turns the numeric ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
