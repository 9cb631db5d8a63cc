/*
 * Gives typed access to the eleven child views of the live countdown layout, whose root is a
 * FrameLayout. Both inflate methods inflate the layout without attaching it, optionally add it to
 * a parent, then call bind. bind looks up each child by id in field order and returns a binding
 * only when all eleven are found. Otherwise it throws a NullPointerException naming the first
 * missing id. Unlike the alarm item binding, no field is filled from the root itself.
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

public final class LayoutLiveCountdownViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not exposed as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTips;

  @NonNull
  public final ImageView imageTipsAngle;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Despite its name, this is a child found by the layout_root id, not the binding root; getRoot
   * returns the FrameLayout instead.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llStopPlay;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textCountdownTime;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvShowTimeOutTips;

  /**
   * Reached only from bind once every lookup has succeeded; it just stores references.
   */
  private LayoutLiveCountdownViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTips, @NonNull ImageView imageTipsAngle,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llStopPlay, @NonNull LinearLayout llTips,
      @NonNull TextView textContinue, @NonNull TextView textCountdownTime,
      @NonNull TextView textTips, @NonNull TextView tvShowTimeOutTips) {
    this.rootView = rootView;
    this.imageTips = imageTips;
    this.imageTipsAngle = imageTipsAngle;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.llPlay = llPlay;
    this.llStopPlay = llStopPlay;
    this.llTips = llTips;
    this.textContinue = textContinue;
    this.textCountdownTime = textCountdownTime;
    this.textTips = textTips;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's FrameLayout rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_live_countdown_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCountdownViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view; the return
    // inside is the only successful exit.
    missingId: {
      // Ids mix snake_case (image_tips) and camelCase (llPlay, tvShowTimeOutTips); match the XML
      // spelling when renaming.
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
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.llStopPlay;
      LinearLayout llStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStopPlay == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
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

      id = R.id.tvShowTimeOutTips;
      TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all eleven
      // lookups have succeeded.
      return new LayoutLiveCountdownViewBinding((FrameLayout) rootView, imageTips, imageTipsAngle,
          layoutContent, layoutRoot, llPlay, llStopPlay, llTips, textContinue, textCountdownTime,
          textTips, tvShowTimeOutTips);
    }
    // Example: if text_tips is absent but the earlier seven are present, id holds R.id.text_tips
    // and the message ends with ":id/text_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
