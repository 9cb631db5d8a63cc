/*
 * Binds the play-row, copy-icon, play-URL, port and tips views of the RTSP service setting layout
 * to typed fields under a LinearLayout root. inflate creates activity_rtsp_service_set and hands
 * its root to bind. bind resolves the nine child ids in declaration order and returns an instance
 * only when every one is found. The first failed lookup ends the search and raises a
 * NullPointerException carrying that id's resource name, so later ids are never checked.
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

public final class ActivityRtspServiceSetBinding implements ViewBinding {
  /**
   * This root is private and exposed through getRoot. Its LinearLayout type is fixed by the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemPlay1;

  @NonNull
  public final RelativeLayout itemPlay2;

  @NonNull
  public final ImageView ivCopy1;

  @NonNull
  public final ImageView ivCopy2;

  @NonNull
  public final MaterialEditText metRtspPort;

  @NonNull
  public final RelativeLayout rlPortItem;

  @NonNull
  public final TextView tvPlayTips;

  @NonNull
  public final TextView tvPlayUrl1;

  @NonNull
  public final TextView tvPlayUrl2;

  private ActivityRtspServiceSetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemPlay1, @NonNull RelativeLayout itemPlay2,
      @NonNull ImageView ivCopy1, @NonNull ImageView ivCopy2,
      @NonNull MaterialEditText metRtspPort, @NonNull RelativeLayout rlPortItem,
      @NonNull TextView tvPlayTips, @NonNull TextView tvPlayUrl1, @NonNull TextView tvPlayUrl2) {
    this.rootView = rootView;
    this.itemPlay1 = itemPlay1;
    this.itemPlay2 = itemPlay2;
    this.ivCopy1 = ivCopy1;
    this.ivCopy2 = ivCopy2;
    this.metRtspPort = metRtspPort;
    this.rlPortItem = rlPortItem;
    this.tvPlayTips = tvPlayTips;
    this.tvPlayUrl1 = tvPlayUrl1;
    this.tvPlayUrl2 = tvPlayUrl2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRtspServiceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtspServiceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this call returns the layout's own root. Attaching happens on
    // the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rtsp_service_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRtspServiceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // For example, if item_play_1 through rl_port_item resolve but tv_play_tips does not, id is
    // R.id.tv_play_tips at the break, and the two URL texts are never looked up.
    missingId: {
      id = R.id.item_play_1;
      RelativeLayout itemPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay1 == null) {
        break missingId;
      }

      id = R.id.item_play_2;
      RelativeLayout itemPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay2 == null) {
        break missingId;
      }

      id = R.id.iv_copy_1;
      ImageView ivCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy1 == null) {
        break missingId;
      }

      id = R.id.iv_copy_2;
      ImageView ivCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy2 == null) {
        break missingId;
      }

      id = R.id.met_rtsp_port;
      MaterialEditText metRtspPort = ViewBindings.findChildViewById(rootView, id);
      if (metRtspPort == null) {
        break missingId;
      }

      id = R.id.rl_port_item;
      RelativeLayout rlPortItem = ViewBindings.findChildViewById(rootView, id);
      if (rlPortItem == null) {
        break missingId;
      }

      id = R.id.tv_play_tips;
      TextView tvPlayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTips == null) {
        break missingId;
      }

      id = R.id.tv_play_url_1;
      TextView tvPlayUrl1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayUrl1 == null) {
        break missingId;
      }

      id = R.id.tv_play_url_2;
      TextView tvPlayUrl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayUrl2 == null) {
        break missingId;
      }

      return new ActivityRtspServiceSetBinding((LinearLayout) rootView, itemPlay1, itemPlay2,
          ivCopy1, ivCopy2, metRtspPort, rlPortItem, tvPlayTips, tvPlayUrl1, tvPlayUrl2);
    }
    // getResourceName maps the int id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
