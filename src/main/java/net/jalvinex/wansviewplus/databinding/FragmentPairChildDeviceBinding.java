/*
 * Binds fragment_pair_child_device: a RelativeLayout root and nine descendant views, among them a
 * button, a check box, a camera container with its image and four text views. Each inflate path
 * hands the detached root to bind. bind resolves every field by id in a fixed sequence and builds
 * the binding only when all nine are present. If any lookup fails, no binding is returned and the
 * exception names the first id that was absent.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentPairChildDeviceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose RelativeLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView textCheckTips;

  @NonNull
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  private FragmentPairChildDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull TextView textCheckTips, @NonNull TextView tvNoFlash,
      @NonNull TextView tvOne, @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
    this.textCheckTips = textCheckTips;
    this.tvNoFlash = tvNoFlash;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairChildDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    // Use the three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairChildDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so root is the layout's own top view and bind receives it
    // rather than the parent. An attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_pair_child_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairChildDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest is reported. For example, if both cbCheck and tv_three are absent, the
      // error names cbCheck.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbCheck;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.contentCamera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.textCheckTips;
      TextView textCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (textCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_no_flash;
      TextView tvNoFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlash == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Because it follows all nine lookups, a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new FragmentPairChildDeviceBinding((RelativeLayout) rootView, btnNext, cbCheck,
          contentCamera, ivCamera, llChoose, textCheckTips, tvNoFlash, tvOne, tvThree);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    // getResourceName turns it into its package:type/entry name, so a missing cbCheck gives a
    // message ending in id/cbCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
