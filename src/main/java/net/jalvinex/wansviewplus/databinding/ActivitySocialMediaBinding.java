/*
 * Holds typed references to the views of the social media layout: a ConstraintLayout root with
 * three parallel sets of icon, label, arrow, divider line and Layer helper. An instance comes
 * either from inflate, which builds the layout and then hands its root to bind, or from bind
 * called on a view that is already inflated. bind resolves every child up front and throws if any
 * is absent, so every public field is non-null for the life of the instance and callers never
 * repeat a lookup.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

public final class ActivitySocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrowFacebook;

  @NonNull
  public final ImageView imageArrowInstagram;

  @NonNull
  public final ImageView imageArrowX;

  @NonNull
  public final ImageView imageFacebook;

  @NonNull
  public final ImageView imageInstagram;

  @NonNull
  public final ImageView imageX;

  /**
   * The three Layer helpers are fetched and stored like ordinary children; which views each one
   * groups is set in the layout, not in this class.
   */
  @NonNull
  public final Layer layerFacebook;

  @NonNull
  public final Layer layerInstagram;

  @NonNull
  public final Layer layerX;

  @NonNull
  public final View lineFacebook;

  @NonNull
  public final View lineInstagram;

  @NonNull
  public final View lineX;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this entry can
   * never be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textFacebook;

  @NonNull
  public final TextView textInstagram;

  @NonNull
  public final TextView textX;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; the
   * parameter order must match the constructor call at the end of bind.
   */
  private ActivitySocialMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageArrowFacebook, @NonNull ImageView imageArrowInstagram,
      @NonNull ImageView imageArrowX, @NonNull ImageView imageFacebook,
      @NonNull ImageView imageInstagram, @NonNull ImageView imageX, @NonNull Layer layerFacebook,
      @NonNull Layer layerInstagram, @NonNull Layer layerX, @NonNull View lineFacebook,
      @NonNull View lineInstagram, @NonNull View lineX, @NonNull ConstraintLayout main,
      @NonNull TextView textFacebook, @NonNull TextView textInstagram, @NonNull TextView textX) {
    this.rootView = rootView;
    this.imageArrowFacebook = imageArrowFacebook;
    this.imageArrowInstagram = imageArrowInstagram;
    this.imageArrowX = imageArrowX;
    this.imageFacebook = imageFacebook;
    this.imageInstagram = imageInstagram;
    this.imageX = imageX;
    this.layerFacebook = layerFacebook;
    this.layerInstagram = layerInstagram;
    this.layerX = layerX;
    this.lineFacebook = lineFacebook;
    this.lineInstagram = lineInstagram;
    this.lineX = lineX;
    this.main = main;
    this.textFacebook = textFacebook;
    this.textInstagram = textInstagram;
    this.textX = textX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, which holds because bind casts
    // the root to that type.
    return rootView;
  }

  @NonNull
  public static ActivitySocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout's own root, which
    // bind needs. A non-null parent still lets the inflater build layout params suited to it.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_social_media, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id is assigned before every lookup, so after a break it holds the id of the view that was
    // not found. Lookups run in the written order: if image_facebook and text_x are both absent,
    // only image_facebook is reported.
    missingId: {
      id = R.id.image_arrow_facebook;
      ImageView imageArrowFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowFacebook == null) {
        break missingId;
      }

      id = R.id.image_arrow_instagram;
      ImageView imageArrowInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowInstagram == null) {
        break missingId;
      }

      id = R.id.image_arrow_x;
      ImageView imageArrowX = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowX == null) {
        break missingId;
      }

      id = R.id.image_facebook;
      ImageView imageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageFacebook == null) {
        break missingId;
      }

      id = R.id.image_instagram;
      ImageView imageInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagram == null) {
        break missingId;
      }

      id = R.id.image_x;
      ImageView imageX = ViewBindings.findChildViewById(rootView, id);
      if (imageX == null) {
        break missingId;
      }

      id = R.id.layer_facebook;
      Layer layerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layerFacebook == null) {
        break missingId;
      }

      id = R.id.layer_instagram;
      Layer layerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layerInstagram == null) {
        break missingId;
      }

      id = R.id.layer_x;
      Layer layerX = ViewBindings.findChildViewById(rootView, id);
      if (layerX == null) {
        break missingId;
      }

      id = R.id.line_facebook;
      View lineFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lineFacebook == null) {
        break missingId;
      }

      id = R.id.line_instagram;
      View lineInstagram = ViewBindings.findChildViewById(rootView, id);
      if (lineInstagram == null) {
        break missingId;
      }

      id = R.id.line_x;
      View lineX = ViewBindings.findChildViewById(rootView, id);
      if (lineX == null) {
        break missingId;
      }

      // The root cast happens here, before the three text lookups, and throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.text_facebook;
      TextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_instagram;
      TextView textInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textInstagram == null) {
        break missingId;
      }

      id = R.id.text_x;
      TextView textX = ViewBindings.findChildViewById(rootView, id);
      if (textX == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; main and the cast root fill two separate
      // constructor slots with the same view.
      return new ActivitySocialMediaBinding((ConstraintLayout) rootView, imageArrowFacebook,
          imageArrowInstagram, imageArrowX, imageFacebook, imageInstagram, imageX, layerFacebook,
          layerInstagram, layerX, lineFacebook, lineInstagram, lineX, main, textFacebook,
          textInstagram, textX);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and the exception ends binding without returning a
    // partial instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
