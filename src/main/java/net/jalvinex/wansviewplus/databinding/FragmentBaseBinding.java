/*
 * Binds the fragment_base layout, a LinearLayout root with three image and text pairs plus their
 * containers, to typed fields so callers look each id up only once. Both inflate overloads end in
 * bind, which resolves every required child and builds one immutable instance. If any child is
 * missing, bind throws instead, so an existing binding never holds a null field. The root is
 * reachable both through getRoot and as llBaseFragment.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseFragmentTittle;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout llBaseFragment;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightText;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseFragmentTittle, @NonNull ImageView leftImg,
      @NonNull TextView leftText, @NonNull LinearLayout llBaseFragment,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull ImageView middleImg,
      @NonNull TextView middleText, @NonNull ImageView rightImg, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.baseFragmentTittle = baseFragmentTittle;
    this.leftImg = leftImg;
    this.leftText = leftText;
    this.llBaseFragment = llBaseFragment;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.middleImg = middleImg;
    this.middleText = middleText;
    this.rightImg = rightImg;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater would otherwise return the parent
    // instead of the layout's own root, and bind needs that root; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so the message names the first gap: a layout lacking both
      // left_img and ll_right reports left_img.
      id = R.id.base_fragment_tittle;
      FrameLayout baseFragmentTittle = ViewBindings.findChildViewById(rootView, id);
      if (baseFragmentTittle == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // This field has no lookup because the root itself is this view, so the root must be a
      // LinearLayout; any other root type throws ClassCastException here, before the later ids are
      // checked.
      LinearLayout llBaseFragment = (LinearLayout) rootView;

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.middle_img;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.middle_text;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new FragmentBaseBinding((LinearLayout) rootView, baseFragmentTittle, leftImg, leftText,
          llBaseFragment, llLeft, llRight, middleImg, middleText, rightImg, rightText);
    }
    // id still holds the failed id, and getResourceName renders it as package:type/entry, e.g.
    // net.jalvinex.wansviewplus:id/left_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
