/*
 * Binds R.layout.layout_countdown_view: a LinearLayout root around two images, a RelativeLayout
 * content area, a nested LinearLayout and three text views. inflate builds the tree, adds it to a
 * parent if asked, and calls bind. bind resolves seven descendants by id in declaration order. It
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class LayoutCountdownViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTips;

  @NonNull
  public final ImageView imageTipsAngle;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * layoutRoot is found by id among the root's descendants, so it is a different view from the
   * top-level LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textCountdownTime;

  @NonNull
  public final TextView textTips;

  private LayoutCountdownViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageTips, @NonNull ImageView imageTipsAngle,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutRoot,
      @NonNull TextView textContinue, @NonNull TextView textCountdownTime,
      @NonNull TextView textTips) {
    this.rootView = rootView;
    this.imageTips = imageTips;
    this.imageTipsAngle = imageTipsAngle;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.textContinue = textContinue;
    this.textCountdownTime = textCountdownTime;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only LayoutParams to the inflated root, and addView below does any attaching,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is updated before each lookup so that it names the failing view at the break. For
    // example, if the first four views are found but text_continue is missing, the message names
    // text_continue and text_countdown_time and text_tips are never looked up.
    missingId: {
      id = R.id.image_tips;
      ImageView imageTips = ViewBindings.findChildViewById(rootView, id);
      if (imageTips == null) {
        break missingId;
      }

      id = R.id.image_tips_angle;
      ImageView imageTipsAngle = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsAngle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The child search does not match the view passed in, so a tree whose only layout_root id
      // sits on the top-level view fails at this step.
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.text_continue;
      TextView textContinue = ViewBindings.findChildViewById(rootView, id);
      if (textContinue == null) {
        break missingId;
      }

      id = R.id.text_countdown_time;
      TextView textCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownTime == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree's root is not a LinearLayout.
      return new LayoutCountdownViewBinding((LinearLayout) rootView, imageTips, imageTipsAngle,
          layoutContent, layoutRoot, textContinue, textCountdownTime, textTips);
    }
    // getResourceName converts the stored id into its full package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
