/*
 * Binds the views of the recharge layout to typed fields under a NestedScrollView root: a next
 * button, an image, a MaterialEditText held as metIccid, and a tips text. inflate builds the
 * layout and passes its root to bind. bind looks up the four ids in order and returns an instance
 * only when all of them are present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MaterialEditText metIccid;

  @NonNull
  public final TextView tv4gTips;

  private ActivityRechargeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView ivImage, @NonNull MaterialEditText metIccid,
      @NonNull TextView tv4gTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivImage = ivImage;
    this.metIccid = metIccid;
    this.tv4gTips = tv4gTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root. A true flag requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // The lookups run btn_next, iv_image, met_iccid, then tv_4g_tips. If only tv_4g_tips is
    // absent, the first three are found, id ends as R.id.tv_4g_tips, and that name is reported.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.met_iccid;
      MaterialEditText metIccid = ViewBindings.findChildViewById(rootView, id);
      if (metIccid == null) {
        break missingId;
      }

      id = R.id.tv_4g_tips;
      TextView tv4gTips = ViewBindings.findChildViewById(rootView, id);
      if (tv4gTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other type raises a
      // ClassCastException.
      return new ActivityRechargeBinding((NestedScrollView) rootView, btnNext, ivImage, metIccid,
          tv4gTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
