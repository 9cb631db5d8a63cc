/*
 * Gives typed access to the views of the item_alert_edit layout: one frame layout, fifteen image
 * views, two linear layouts and five text views under a LinearLayout root. Both inflate overloads
 * build the view tree from the layout resource and hand it to bind. bind looks up each required
 * view ID in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first ID it did not find. Once built, every field is final and points into that one tree,
 * and getRoot returns its top view so callers can place it in a screen or list.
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

/**
 * Instances come only from bind, because the constructor is private; each field holds a reference
 * to a view, so changes made through a field show in the inflated tree.
 */
public final class ItemAlertEditBinding implements ViewBinding {
  /**
   * Top view of the tree, filled by casting the view passed to bind; it is the same object getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.fl_playing; like every public field below, it is never null once
   * the binding exists, because bind throws instead of building one.
   */
  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * The iv_type_* image views from here through ivTypeVehicle each get their own ID lookup in
   * bind, and all twelve must exist in the layout or binding fails.
   */
  @NonNull
  public final ImageView ivTypeBabyCrying;

  @NonNull
  public final ImageView ivTypeBird;

  @NonNull
  public final ImageView ivTypeFall;

  @NonNull
  public final ImageView ivTypeHuman;

  @NonNull
  public final ImageView ivTypeNoise;

  @NonNull
  public final ImageView ivTypePackage;

  @NonNull
  public final ImageView ivTypePet;

  @NonNull
  public final ImageView ivTypePetEat;

  @NonNull
  public final ImageView ivTypePetJump;

  @NonNull
  public final ImageView ivTypePetSleep;

  @NonNull
  public final ImageView ivTypePetToilet;

  @NonNull
  public final ImageView ivTypeVehicle;

  /**
   * Two linear layouts inside the root, looked up by ll_bird_secondary and ll_type_secondary;
   * neither is the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout llBirdSecondary;

  @NonNull
  public final LinearLayout llTypeSecondary;

  @NonNull
  public final TextView textBirdName;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeSecondary;

  /**
   * Only stores its arguments; bind has already checked each one for null, so no check is repeated
   * here.
   */
  private ItemAlertEditBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPlaying,
      @NonNull ImageView ivPlaying, @NonNull ImageView ivSelected, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivTypeBabyCrying, @NonNull ImageView ivTypeBird,
      @NonNull ImageView ivTypeFall, @NonNull ImageView ivTypeHuman,
      @NonNull ImageView ivTypeNoise, @NonNull ImageView ivTypePackage, @NonNull ImageView ivTypePet,
      @NonNull ImageView ivTypePetEat, @NonNull ImageView ivTypePetJump,
      @NonNull ImageView ivTypePetSleep, @NonNull ImageView ivTypePetToilet,
      @NonNull ImageView ivTypeVehicle, @NonNull LinearLayout llBirdSecondary,
      @NonNull LinearLayout llTypeSecondary, @NonNull TextView textBirdName,
      @NonNull TextView textDuration, @NonNull TextView tvDate, @NonNull TextView tvType,
      @NonNull TextView tvTypeSecondary) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivPlaying = ivPlaying;
    this.ivSelected = ivSelected;
    this.ivThumbnail = ivThumbnail;
    this.ivTypeBabyCrying = ivTypeBabyCrying;
    this.ivTypeBird = ivTypeBird;
    this.ivTypeFall = ivTypeFall;
    this.ivTypeHuman = ivTypeHuman;
    this.ivTypeNoise = ivTypeNoise;
    this.ivTypePackage = ivTypePackage;
    this.ivTypePet = ivTypePet;
    this.ivTypePetEat = ivTypePetEat;
    this.ivTypePetJump = ivTypePetJump;
    this.ivTypePetSleep = ivTypePetSleep;
    this.ivTypePetToilet = ivTypePetToilet;
    this.ivTypeVehicle = ivTypeVehicle;
    this.llBirdSecondary = llBirdSecondary;
    this.llTypeSecondary = llTypeSecondary;
    this.textBirdName = textBirdName;
    this.textDuration = textDuration;
    this.tvDate = tvDate;
    this.tvType = tvType;
    this.tvTypeSecondary = tvTypeSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_edit, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must not be
    // null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; rootView must be a LinearLayout, or the cast when the
   * binding is built throws ClassCastException.
   */
  @NonNull
  public static ItemAlertEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in the order below, so if both fl_playing and tv_date are absent, the
      // break leaves id at fl_playing and only that name is reported.
      id = R.id.fl_playing;
      // The result is typed by the variable it is assigned to; a view that has the right ID but a
      // different class fails here with ClassCastException rather than at first use.
      FrameLayout flPlaying = ViewBindings.findChildViewById(rootView, id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_type_baby_crying;
      ImageView ivTypeBabyCrying = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBabyCrying == null) {
        break missingId;
      }

      id = R.id.iv_type_bird;
      ImageView ivTypeBird = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBird == null) {
        break missingId;
      }

      id = R.id.iv_type_fall;
      ImageView ivTypeFall = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeFall == null) {
        break missingId;
      }

      id = R.id.iv_type_human;
      ImageView ivTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeHuman == null) {
        break missingId;
      }

      id = R.id.iv_type_noise;
      ImageView ivTypeNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeNoise == null) {
        break missingId;
      }

      id = R.id.iv_type_package;
      ImageView ivTypePackage = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePackage == null) {
        break missingId;
      }

      id = R.id.iv_type_pet;
      ImageView ivTypePet = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePet == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_eat;
      ImageView ivTypePetEat = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetEat == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_jump;
      ImageView ivTypePetJump = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetJump == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_sleep;
      ImageView ivTypePetSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetSleep == null) {
        break missingId;
      }

      id = R.id.iv_type_pet_toilet;
      ImageView ivTypePetToilet = ViewBindings.findChildViewById(rootView, id);
      if (ivTypePetToilet == null) {
        break missingId;
      }

      id = R.id.iv_type_vehicle;
      ImageView ivTypeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeVehicle == null) {
        break missingId;
      }

      id = R.id.ll_bird_secondary;
      LinearLayout llBirdSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llBirdSecondary == null) {
        break missingId;
      }

      id = R.id.ll_type_secondary;
      LinearLayout llTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (llTypeSecondary == null) {
        break missingId;
      }

      id = R.id.text_bird_name;
      TextView textBirdName = ViewBindings.findChildViewById(rootView, id);
      if (textBirdName == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_secondary;
      TextView tvTypeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSecondary == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the root cast happens last, after
      // every ID has been checked.
      return new ItemAlertEditBinding((LinearLayout) rootView, flPlaying, ivPlaying, ivSelected,
          ivThumbnail, ivTypeBabyCrying, ivTypeBird, ivTypeFall, ivTypeHuman, ivTypeNoise,
          ivTypePackage, ivTypePet, ivTypePetEat, ivTypePetJump, ivTypePetSleep, ivTypePetToilet,
          ivTypeVehicle, llBirdSecondary, llTypeSecondary, textBirdName, textDuration, tvDate,
          tvType, tvTypeSecondary);
    }
    // Reached only through a break, so id still holds the missing view's ID; its name comes out in
    // package:id/entry form, such as net.jalvinex.wansviewplus:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind; the message joins the
    // fixed text with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
