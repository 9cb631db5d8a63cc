/*
 * Binds the add_soft_first_fragment layout to eight typed children under a ConstraintLayout root,
 * among them an AppCompatButton, an AppCompatCheckBox, a LinearLayout, an ImageView and three
 * TextViews. inflate builds the tree and hands its root to bind. bind looks each child up in a
 * fixed order and passes them all to the private constructor. The fields are final, so a binding
 * always points at the views of the one tree it was made from. Calling inflate again produces a
 * separate tree and a separate binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class AddSoftFirstFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageGateway;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoVicePrompt;

  private AddSoftFirstFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivImageGateway,
      @NonNull LinearLayout llChoose, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivImageGateway = ivImageGateway;
    this.llChoose = llChoose;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoVicePrompt = tvNoVicePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSoftFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root's layout params from the XML are not applied until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSoftFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root, which bind expects.
    // The optional attach afterwards uses parent, so attachToParent true with a null parent cannot
    // work.
    View root = inflater.inflate(R.layout.add_soft_first_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSoftFirstFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its resource name.
    int id;
    // Children are checked in the order btn_flash, cb_check, content_camera, iv_image_gateway,
    // ll_choose, textView4, textView5, tv_no_vice_prompt. The first one missing stops the block;
    // with only ll_choose absent, five ids are looked up and the exception names ll_choose.
    missingId: {
      id = R.id.btn_flash;
      AppCompatButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.cb_check;
      // The generic lookup is cast to the declared type at this assignment, so a view under
      // cb_check that is not an AppCompatCheckBox throws a ClassCastException rather than reaching
      // the null check.
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_image_gateway;
      ImageView ivImageGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGateway == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      // By this point every lookup has succeeded. The root is cast to ConstraintLayout, and any
      // other root type throws a ClassCastException.
      return new AddSoftFirstFragmentBinding((ConstraintLayout) rootView, btnFlash, cbCheck,
          contentCamera, ivImageGateway, llChoose, textView4, textView5, tvNoVicePrompt);
    }
    // Only a break reaches this line, and id then holds the failed child's id; getResourceName
    // turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
