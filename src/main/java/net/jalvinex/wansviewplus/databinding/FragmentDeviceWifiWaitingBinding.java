/*
 * Binds the fragment_device_wifi_waiting layout, a RelativeLayout root with six required children,
 * including the custom PairRequestStageView and VerticalTextview. inflate builds the tree and
 * hands it to bind. bind resolves each id in turn and either constructs the binding or throws,
 * naming the first view it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.view.PairRequestStageView;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

public final class FragmentDeviceWifiWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWait;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final PairRequestStageView psStage;

  @NonNull
  public final VerticalTextview tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Reached only from bind, after each of the six lookups returned a non-null view.
   */
  private FragmentDeviceWifiWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWait, @NonNull ImageView ivWait,
      @NonNull PairRequestStageView psStage, @NonNull VerticalTextview tvSecond,
      @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.clWait = clWait;
    this.ivWait = ivWait;
    this.psStage = psStage;
    this.tvSecond = tvSecond;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWifiWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_device_wifi_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiWaitingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order is clWait, ivWait, psStage, tvSecond, tvTipOne, tvTipTwo; a missing psStage
    // stops the search before tvSecond is ever looked up.
    missingId: {
      id = R.id.clWait;
      ConstraintLayout clWait = ViewBindings.findChildViewById(rootView, id);
      if (clWait == null) {
        break missingId;
      }

      id = R.id.ivWait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.psStage;
      PairRequestStageView psStage = ViewBindings.findChildViewById(rootView, id);
      if (psStage == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      VerticalTextview tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTipOne;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tvTipTwo;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown here.
      return new FragmentDeviceWifiWaitingBinding((RelativeLayout) rootView, clWait, ivWait, psStage,
          tvSecond, tvTipOne, tvTipTwo);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
