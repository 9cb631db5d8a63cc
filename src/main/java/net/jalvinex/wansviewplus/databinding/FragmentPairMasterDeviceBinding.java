/*
 * Binds fragment_pair_master_device: a RelativeLayout root plus eight descendant views, among them
 * a button, a check box, a camera container, an image, a row layout and three text views. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, then pass it to
 * bind. bind looks each view up by id in a set order and constructs the binding only if every
 * lookup finds a view. Otherwise it throws with the resource name of the first one missing.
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

public final class FragmentPairMasterDeviceBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. The other fields all reference views found inside this root.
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
  public final TextView tvNoFlash;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  private FragmentPairMasterDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llChoose, @NonNull TextView tvNoFlash, @NonNull TextView tvOne,
      @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivCamera = ivCamera;
    this.llChoose = llChoose;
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
  public static FragmentPairMasterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root's layout_ attributes unapplied, because no
    // container generates its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairMasterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attachment happens explicitly below,
    // so the view handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_pair_master_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairMasterDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      // The order here decides which id the error reports. Lookups halt at the first null, so if
      // both btnNext and tv_one are missing, only btnNext is named.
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

      // Runs only after all eight lookups succeed. The cast then needs the root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new FragmentPairMasterDeviceBinding((RelativeLayout) rootView, btnNext, cbCheck,
          contentCamera, ivCamera, llChoose, tvNoFlash, tvOne, tvThree);
    }
    // id still holds the value from the failed step, and getResourceName resolves it to a readable
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
