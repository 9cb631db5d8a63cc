/*
 * Wraps a layout with a LinearLayout root, exposing a MaterialEditText, a RelativeLayout row with
 * an arrow ImageView, and two TextViews. The inflate overloads inflate the layout without
 * attaching it, add it to a parent when asked, then call bind. bind looks up the five required ids
 * in declaration order and either constructs the binding or throws a NullPointerException naming
 * the first id not found.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityPelcoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText etBaudRate;

  @NonNull
  public final RelativeLayout itemProtocol;

  @NonNull
  public final ImageView itemProtocolArrow;

  /**
   * itemProtocolTips and tvProtocol are both TextViews, so only their order in the constructor
   * call in bind keeps them from being swapped.
   */
  @NonNull
  public final TextView itemProtocolTips;

  @NonNull
  public final TextView tvProtocol;

  private ActivityPelcoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText etBaudRate, @NonNull RelativeLayout itemProtocol,
      @NonNull ImageView itemProtocolArrow, @NonNull TextView itemProtocolTips,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.etBaudRate = etBaudRate;
    this.itemProtocol = itemProtocol;
    this.itemProtocolArrow = itemProtocolArrow;
    this.itemProtocolTips = itemProtocolTips;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelcoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelcoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; requested attachment is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pelco_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelcoSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block early, skips construction and lands on the throw with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.et_baud_rate;
      MaterialEditText etBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (etBaudRate == null) {
        break missingId;
      }

      id = R.id.item_protocol;
      RelativeLayout itemProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocol == null) {
        break missingId;
      }

      id = R.id.item_protocol_arrow;
      ImageView itemProtocolArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolArrow == null) {
        break missingId;
      }

      id = R.id.item_protocol_tips;
      TextView itemProtocolTips = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolTips == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root cast must succeed for getRoot to return a LinearLayout; any other root type fails
      // with a ClassCastException.
      return new ActivityPelcoSettingBinding((LinearLayout) rootView, etBaudRate, itemProtocol,
          itemProtocolArrow, itemProtocolTips, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
